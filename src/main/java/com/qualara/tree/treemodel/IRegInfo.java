package com.qualara.tree.treemodel;

/**
 * <p>Title: IRegInfo</p>
 * <p>Description: the target statistics of a regression node</p>
 */
public interface IRegInfo {

  /** @return the target's mean in the node */
  public Double getMean();

  /** @return the target's standard deviation in the node, or null if the file has none */
  public Double getStdDev();

  /** @return the node's mean less its parent's mean; null for the root */
  public Double getEffect();

  /**
   * @param pBinId one of {@link ITreeStatistics#getBinIds()}
   * @return the node's records in that histogram bin, or null if the file has none
   */
  public Double getBinSize(String pBinId);
}

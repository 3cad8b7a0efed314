package com.qualara.tree.treemodel;

/**
 * <p>Title: ITreeStatistics</p>
 * <p>Description: the statistics of a whole tree model</p>
 */
public interface ITreeStatistics {

  /** @return true for a classification tree, false for a regression tree */
  public boolean isClassification();

  /** @return the model's risk estimate */
  public Double getRisk();

  /** @return the standard error of the risk estimate */
  public Double getSEofRisk();

  /** @return the ids of the regression target's histogram bins, in order; null if none */
  public String[] getBinIds();
}

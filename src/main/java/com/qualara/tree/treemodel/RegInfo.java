package com.qualara.tree.treemodel;

import java.util.Map;

/**
 * <p>Title: RegInfo</p>
 * <p>Description: the target mean, standard deviation and histogram of a regression node; the
 * effect follows from the parent's mean</p>
 */
class RegInfo implements IRegInfo {

  private final ITreeNode mNode;
  private final Double mMean;
  private final Double mStdDev;
  private final Map mBins;

  /** @param pBins bin id to Double record count */
  RegInfo(ITreeNode pNode, Double pMean, Double pStdDev, Map pBins) {
    mNode = pNode;
    mMean = pMean;
    mStdDev = pStdDev;
    mBins = pBins;
  }

  public Double getMean() {
    return mMean;
  }

  public Double getStdDev() {
    return mStdDev;
  }

  /**
   * Null at the root. Otherwise the child's mean minus the parent's: parent 10.0 and child 12.5
   * give 2.5. The parent must carry a RegInfo with a mean.
   */
  public Double getEffect() {
    ITreeNode parent = mNode.getParent();
    return parent == null ? null : Double.valueOf(mMean.doubleValue() - parent.getRegInfo().getMean().doubleValue());
  }

  public Double getBinSize(String pBinId) {
    // Null for a bin this node has no Extension for.
    return (Double) mBins.get(pBinId);
  }
}

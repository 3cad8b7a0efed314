package com.qualara.tree.treemodel;

import java.util.Map;

/**
 * <p>Title: ClsInfo</p>
 * <p>Description: the target category counts of a classification node (its PMML
 * ScoreDistribution); the percentages follow from the node's size</p>
 */
class ClsInfo implements IClsInfo {

  private final ITreeNode mNode;
  private final Map mCounts;

  /** @param pCounts category to Double count */
  ClsInfo(ITreeNode pNode, Map pCounts) {
    mNode = pNode;
    mCounts = pCounts;
  }

  public Double getCategoryCount(String pCategory) {
    Double count = (Double) mCounts.get(pCategory);
    // An absent category counts 0, so callers need no null check.
    return count == null ? Double.valueOf(0) : count;
  }

  public Double getCategoryPercent(String pCategory) {
    double size = mNode.getNodeSize().doubleValue();
    // An empty node gives 0, not NaN. A count of 3 in a node of 12 gives 25.
    return Double.valueOf(size == 0 ? 0 : 100 * getCategoryCount(pCategory).doubleValue() / size);
  }
}

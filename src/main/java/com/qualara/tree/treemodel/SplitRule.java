package com.qualara.tree.treemodel;

import java.util.Map;

/**
 * <p>Title: SplitRule</p>
 * <p>Description: the split of a node into its children: the predictor its children's predicates
 * name, the PMML defaultChild and the statistics of the node's split Extensions</p>
 */
class SplitRule implements ISplitRule {

  /** The statistics a split may carry, in the order the dump lists them. */
  static final String[] STATISTICS = {"improvement", "chiSquare", "F", "df", "df1", "df2", "pValue", "adjPValue", "levenesF"};

  /**
   * One of ISplitRule's CONTINUOUS, CATEGORICAL or CUSTOM. The dump uses it as an index into its
   * type names.
   */
  private final int mType;
  private final IVariable mPredictor;
  private final ITreeNode mDefaultChild;
  private final Map mStatistics;

  /** @param pStatistics statistic name to Double */
  SplitRule(int pType, IVariable pPredictor, ITreeNode pDefaultChild, Map pStatistics) {
    mType = pType;
    mPredictor = pPredictor;
    mDefaultChild = pDefaultChild;
    mStatistics = pStatistics;
  }

  public int getSplitRuleType() {
    return mType;
  }

  public IVariable getPredictor() {
    return mPredictor;
  }

  public ITreeNode getDefaultChild() {
    return mDefaultChild;
  }

  /**
   * Null where the node had no such split Extension. A statistic missing from STATISTICS is stored
   * but never dumped.
   */
  public Double getStatistic(String pName) {
    return (Double) mStatistics.get(pName);
  }
}

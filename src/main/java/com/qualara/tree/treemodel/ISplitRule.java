package com.qualara.tree.treemodel;

/**
 * <p>Title: ISplitRule</p>
 * <p>Description: the split of a node into its children</p>
 */
public interface ISplitRule {

  /** A split on a continuous predictor. */
  public static final int CONTINUOUS = 0;
  /** A split on a categorical (nominal or ordinal) predictor. */
  public static final int CATEGORICAL = 1;
  /** A split that the model file marks as custom (made by hand). */
  public static final int CUSTOM = 2;

  /** @return CONTINUOUS, CATEGORICAL or CUSTOM */
  public int getSplitRuleType();

  /** @return the variable the node splits on */
  public IVariable getPredictor();

  /**
   * @return the child that records with a missing predictor go to (the PMML defaultChild), or
   * null if the model file names none
   */
  public ITreeNode getDefaultChild();

  /**
   * @param pName improvement, chiSquare, F, df, df1, df2, pValue, adjPValue or levenesF
   * @return that statistic of the split, or null if the model file has none
   */
  public Double getStatistic(String pName);
}

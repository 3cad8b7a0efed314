package com.qualara.tree.treemodel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: TreeNode</p>
 * <p>Description: a node of a tree model as its PMML Node gives it; the percentage, the dominant
 * category and the predicted value are computed from its counts</p>
 */
class TreeNode implements ITreeNode {

  /**
   * The node keeps its model to reach the root's size and the target's categories.
   */
  private final TreeModel mModel;
  private final int mId;
  private final TreeNode mParent;
  private final Double mSize;
  private final Predicate mPredicate;
  final List mChildren = new ArrayList();
  ClsInfo mClsInfo;
  RegInfo mRegInfo;
  SplitRule mSplitRule;

  TreeNode(TreeModel pModel, int pId, TreeNode pParent, double pSize, Predicate pPredicate) {
    mModel = pModel;
    mId = pId;
    mParent = pParent;
    mSize = Double.valueOf(pSize);
    mPredicate = pPredicate;
  }

  public int getId() {
    return mId;
  }

  public ITreeNode getParent() {
    return mParent;
  }

  public int getLevel() {
    // The root is level 1, and each ancestor adds one.
    return mParent == null ? 1 : mParent.getLevel() + 1;
  }

  public int getNumChildren() {
    return mChildren.size();
  }

  public ITreeNode getChild(int pIndex) {
    return (ITreeNode) mChildren.get(pIndex);
  }

  public Double getNodeSize() {
    return mSize;
  }

  public Double getPercentageNodeSize() {
    // The size as a percentage of the root's size: 250 records of a root of 1000 give 25.0.
    return Double.valueOf(100 * mSize.doubleValue() / mModel.getRoot().getNodeSize().doubleValue());
  }

  public Double getPredicted() {
    // Only regression nodes carry RegInfo, so classification nodes predict null.
    return mRegInfo == null ? null : mRegInfo.getMean();
  }

  /** The category with the most records; of equal counts the first in the target's order. */
  public String getDominantCategory() {
    if (mClsInfo == null) {
      return null;
    }
    String dominant = null;
    // Starting below zero lets the first category win even when every count is zero. The result is
    // null only when the target lists no categories.
    double most = -1;
    for (int i = 0; i < mModel.getCategories().length; i++) {
      String category = mModel.getCategories()[i];
      double count = mClsInfo.getCategoryCount(category).doubleValue();
      // The strict comparison keeps the earlier of equal counts.
      if (count > most) {
        most = count;
        dominant = category;
      }
    }
    return dominant;
  }

  public IClsInfo getClsInfo() {
    return mClsInfo;
  }

  public IRegInfo getRegInfo() {
    return mRegInfo;
  }

  public Predicate getPredicate() {
    return mPredicate;
  }

  public ISplitRule getSplitRule() {
    return mSplitRule;
  }
}

package com.qualara.tree.treemodel;

/**
 * <p>Title: ITreeNode</p>
 * <p>Description: one node of a tree model</p>
 */
public interface ITreeNode {

  /** @return the node's id, unique in its model */
  public int getId();

  /** @return the parent node, or null for the root */
  public ITreeNode getParent();

  /** @return the depth of the node: 1 for the root, 2 for its children, ... */
  public int getLevel();

  /** @return the number of child nodes, 0 for a terminal node */
  public int getNumChildren();

  /**
   * @param pIndex the child's position, from 0, in the order of the model file
   * @return the child node
   */
  public ITreeNode getChild(int pIndex);

  /** @return the number of records in the node */
  public Double getNodeSize();

  /** @return the node's size as a percentage (0 to 100) of the root's size */
  public Double getPercentageNodeSize();

  /** @return the predicted value of a regression node; null for a classification node */
  public Double getPredicted();

  /** @return the category with the most records in a classification node; null for regression */
  public String getDominantCategory();

  /** @return the category counts of a classification node; null for a regression node */
  public IClsInfo getClsInfo();

  /** @return the mean, deviation and histogram of a regression node; null for classification */
  public IRegInfo getRegInfo();

  /**
   * @return the condition under which a record enters this node (its PMML predicate); the
   * root's is always true
   */
  public Predicate getPredicate();

  /** @return how this node splits into its children; null for a terminal node */
  public ISplitRule getSplitRule();
}

package com.qualara.tree.treemodel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: TreeModel</p>
 * <p>Description: a tree model read from a PMML file: its variables, its nodes in preorder and its
 * statistics</p>
 */
class TreeModel implements ITreeModel {

  private final String mName;
  private final String mMissingValueStrategy;
  private IMetadata mMetadata;
  private String[] mCategories;
  private TreeNode mRoot;
  private ITreeNode[] mNodes;
  private Map mNodesById;
  private ITreeStatistics mStatistics;

  /**
   * Built in phases: the constructor, then setContents, then setStatistics. Until then the other
   * getters return null.
   */
  TreeModel(String pName, String pMissingValueStrategy) {
    mName = pName;
    mMissingValueStrategy = pMissingValueStrategy;
  }

  /**
   * @param pCategories the target categories in the target's order (classification), else empty
   * @param pNodes the nodes in preorder, the root first
   * @param pNodesById Integer id to node
   */
  void setContents(IMetadata pMetadata, String[] pCategories, List pNodes, Map pNodesById) {
    mMetadata = pMetadata;
    mCategories = pCategories;
    mNodes = (ITreeNode[]) pNodes.toArray(new ITreeNode[0]);
    // pNodes must be non-empty with the root first, because index 0 is taken as the root.
    mRoot = (TreeNode) mNodes[0];
    mNodesById = pNodesById;
  }

  void setStatistics(ITreeStatistics pStatistics) {
    mStatistics = pStatistics;
  }

  /** @return the target categories: its valid values, then any others the nodes count */
  String[] getCategories() {
    return mCategories;
  }

  public String getTreeModelName() {
    return mName;
  }

  public IMetadata getMetadata() {
    return mMetadata;
  }

  public ITreeStatistics getStatistics() {
    return mStatistics;
  }

  public ITreeNode getRoot() {
    return mRoot;
  }

  public ITreeNode getTreeNode(int pId) {
    return (ITreeNode) mNodesById.get(Integer.valueOf(pId));
  }

  public ITreeNode[] getNodes() {
    // A copy, so callers cannot reorder the model's array.
    return (ITreeNode[]) mNodes.clone();
  }

  public Iterator getNodeIterator() {
    // Arrays.asList is a fixed-size view, so the iterator's remove throws
    // UnsupportedOperationException.
    return Arrays.asList(mNodes).iterator();
  }

  public String getMissingValueStrategy() {
    return mMissingValueStrategy;
  }

  public void dumpTreeAsText(String pOutFile) {
    new TreeModelDump(this).write(pOutFile);
  }
}

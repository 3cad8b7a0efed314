package com.qualara.tree.treemodel;

/**
 * <p>Title: ACumulativeNodeFactory</p>
 * <p>Description: merges nodes of a tree model into one node</p>
 */
public abstract class ACumulativeNodeFactory {

  /**
   * @param pIds the ids of the nodes to merge
   * @param pModel their model
   * @return one node whose size, category counts and statistics are the sums over the given
   * nodes (percentages and means are recomputed from the sums)
   */
  public static ITreeNode createCumulativeNode(int[] pIds, ITreeModel pModel) {
    throw new UnsupportedOperationException("to be written: the tree model issue");
  }
}

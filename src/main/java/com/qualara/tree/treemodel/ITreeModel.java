package com.qualara.tree.treemodel;

import java.util.Iterator;

/**
 * <p>Title: ITreeModel</p>
 * <p>Description: a decision-tree model read from a PMML file: its variables, its nodes and its
 * statistics</p>
 */
public interface ITreeModel {

  /** @return the model's name (the TreeModel's modelName, or the file's base name) */
  public String getTreeModelName();

  /** @return the variables of the model, with its target */
  public IMetadata getMetadata();

  /** @return the statistics of the whole model */
  public ITreeStatistics getStatistics();

  /** @return the root node */
  public ITreeNode getRoot();

  /**
   * @param pId node id
   * @return the node with that id, or null if the model has none
   */
  public ITreeNode getTreeNode(int pId);

  /** @return all nodes, the root first, each node before its children (preorder) */
  public ITreeNode[] getNodes();

  /** @return an iterator over the nodes in the order of {@link #getNodes()} */
  public Iterator getNodeIterator();

  /**
   * @return the PMML missingValueStrategy of the tree (none, lastPrediction, nullPrediction,
   * defaultChild, weightedConfidence, aggregateNodes); "none" where the file names none
   */
  public String getMissingValueStrategy();

  /**
   * Writes the whole model as text; the text does not depend on the machine's locale.
   * @param pOutFile the file to write
   */
  public void dumpTreeAsText(String pOutFile);
}

package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.tree.treemodel.ITreeNode;

/**
 * <p>Title: ITreeStateInfo</p>
 * <p>Description: the state of a displayed tree: which nodes are collapsed, how deep the tree is
 * shown, the order of each node's children, the active node and the selected nodes</p>
 */
public interface ITreeStateInfo {

  /**
   * Collapses or expands a node; the children of a collapsed node and all nodes below them are
   * not displayed.
   * @param pNodeId the node's id
   * @param pCollapsed <code>true</code> to collapse the node, <code>false</code> to expand it
   */
  public void setNodeCollapsed(int pNodeId, boolean pCollapsed);

  /**
   * Sets how many levels of the tree are displayed; the root is level 1, so a depth of 1 shows the
   * root alone.
   * @param pDepth the number of levels displayed
   */
  public void setVisibleTreeDepth(int pDepth);

  /**
   * Moves a node one place among its siblings. The order changes only how the tree is displayed.
   * @param pNode the node to move; the root has no siblings and stays where it is
   * @param pDirection 1 moves the node one place towards its parent's first child, 2 one place
   *        towards the last; a node already at that end stays where it is
   */
  public void moveNode(ITreeNode pNode, byte pDirection);

  /**
   * Sets the active node, which is drawn with a dashed border.
   * @param pNodeId the node's id, -1 for none
   */
  public void setActiveNode(int pNodeId);

  /**
   * Selects a node or takes it out of the selection. Selected nodes are drawn with a thicker
   * border.
   * @param pNodeId the node's id
   * @param pSelected <code>true</code> to select the node
   */
  public void setNodeSelected(int pNodeId, boolean pSelected);
}

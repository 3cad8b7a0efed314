package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.Dimension;

/**
 * <p>Title: ICoordinateMap</p>
 * <p>Description: where the elements of a rendered tree are; the coordinates of the elements are
 * scaled by the zoom factor</p>
 */
public interface ICoordinateMap {

  /**
   * @param pNodeId the node's id
   * @return the place of the node, or <code>null</code> if the node is not displayed
   */
  public ITreeElementDisplaySettings getNodeDisplaySettings(int pNodeId);

  /**
   * @param pNodeId the node's id
   * @return the place of the node's upper label, or <code>null</code> if it has none
   */
  public ITreeElementDisplaySettings getUpperLabelSettings(int pNodeId);

  /**
   * @param pNodeId the node's id
   * @return the place of the node's lower label, or <code>null</code> if it has none
   */
  public ITreeElementDisplaySettings getLowerLabelSettings(int pNodeId);

  /**
   * @param pNodeId the node's id
   * @return the place of the node's expand/collapse box, or <code>null</code> if it has none
   */
  public ITreeElementDisplaySettings getExpandCollapseBoxSettings(int pNodeId);

  /**
   * @param pNodeId the node's id
   * @return the place of the node's split indicator box, or <code>null</code> if it has none
   */
  public ITreeElementDisplaySettings getSplitIndicatorBoxSettings(int pNodeId);

  /**
   * @return the orientation of the tree
   * @see ITreeDisplaySettings#getOrientation()
   */
  public byte getOrientation();

  /**
   * @return the zoom factor, in percent
   * @see ITreeDisplaySettings#getZoomFactor()
   */
  public int getZoomFactor();

  /** @return the width and height of the whole tree, unzoomed */
  public Dimension getTreeSize();

  /** @return <code>true</code> if the lower labels are displayed */
  public boolean getLowerLabelDisplayState();

  /** @return <code>true</code> if the upper labels are displayed */
  public boolean getUpperLabelDisplayState();
}

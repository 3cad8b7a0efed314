package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * <p>Title: ITreeRenderer</p>
 * <p>Description: Tree Renderer</p>
 */
public interface ITreeRenderer extends IRenderer{

	
  /**
   * the given point does not contain any element. 
   */
    public static final byte TV_ELEMENT_NONE = 0;

    /**
     * the given point is on a node.
     */
    public static final byte TV_ELEMENT_NODE = 1;

    /**
     * the given point is on a label.
     */
    public static final byte TV_ELEMENT_LABEL = 2;

    /**
     * the given point is on a link.
     */
    public static final byte TV_ELEMENT_LINK = 3;

    /**
     * the given point is on the collapse/expand
     * node widget.
     */
    public static final byte TV_ELEMENT_EXP_COLLAPSE = 4;

    /**
     * the given point is on a split indicator.
     */
    public static final byte TV_ELEMENT_SPLIT_INDICATOR = 5;

	
	/**
   * Exports this object (nodes, links, labels) to an OutputStream in the given format.
   * @param pFormat the format to export to.
   * @param pOutputStream the output stream to export to.
   */
  public void export(String pFormat,OutputStream pOutputStream);

  /**
   * Returns a new BufferedImage object representing this object's (nodes, links, labels) bounding rectangle.
   * @return A BufferedImage object 
   */
  public BufferedImage getImage();
 /**
   * Returns the coordinate map of the rendered tree.
   * @return the coordinate map
   */
  public ICoordinateMap getCoordinateMap();

  /**
   * Returns the tree display settings used by the renderer.
   * @return The tree display settings used by the renderer.
   * @see ITreeDisplaySettings
   */
  public ITreeDisplaySettings getTreeDisplaySettings();

	/**
	 * Gets the tree state info.
	 * The ITreeStateInfo interface contains information such as
	 * what nodes are expanded, top visible row, the selected NodeCell,
	 * and which columns are visible.
	 * @return the tree state info for this object.
	 * @see ITreeStateInfo
	 * @see #setTreeStateInfo
	 */
  public ITreeStateInfo getTreeStateInfo();

	/**
	 * Sets the tree state info.
	 * @param pTreeStateInfo the tree state info.
	 * @see ITreeStateInfo
	 * @see #getTreeStateInfo
	 */
  public void setTreeStateInfo(ITreeStateInfo pTreeStateInfo);

  /**
   * Calculates the tree size.
   */
  public Dimension calculateTreeSize();
}

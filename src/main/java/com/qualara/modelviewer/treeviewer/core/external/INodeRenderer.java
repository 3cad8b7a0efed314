package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.tree.treemodel.ITreeModel;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * <p>Title: INodeRenderer</p>
 * <p>Description: Node Renderer</p>
 */
public interface INodeRenderer {

  /**
   * Sets the tree model to render from.
   * @param pTreeModel the tree model to render from.
   */
  public void setTreeModel(ITreeModel pTreeModel);


  /**
   * Sets the tree state info.
   * @param pTreeStateInfo the tree state info.
   * @see ITreeStateInfo
   */
  public void setTreeStateInfo(ITreeStateInfo pTreeStateInfo);

  /**
   * Sets the tree display settings.
   * @param pTreeDisplaySettings the tree display settings.
   * @see ITreeDisplaySettings
   */
  public void setTreeDisplaySettings(ITreeDisplaySettings pTreeDisplaySettings);

  /**
   * Returns the tree display settings used by the renderer.
   * @return The tree display settings used by the renderer.
   * @see #setTreeDisplaySettings
   * @see ITreeDisplaySettings
   */
  public ITreeDisplaySettings getTreeDisplaySettings();

  /**
   * Exports a specified node to an OutputStream in the given format.
   * @param pNodeNumber The nodeNumber of the node to export.
   * The root node's nodeNumber is 0.
   * @param pFormat The format to export to.
   * @param pOutputStream the output stream to export to.
   */
  public void export(int pNodeNumber, String pFormat, OutputStream pOutputStream);

  /**
   * Exports an array of nodes and their children in a tree-like
   * structure, to an OutputStream in the given format.
   * @param pNodeNumberArray an array of node numbers to export.
   * @param pFormat The format to export to.
   * @param pOutputStream the output stream to export to.
   */
  public void export(int[] pNodeNumberArray, String pFormat, OutputStream pOutputStream);

  /**
   * Returns a BufferedImage of the node.
   * @param nodeNumber The nodeNumber of the node to get
   * a BufferedImage for.
   * The root node's nodeNumber is 0.
   * @return A BufferedImage of the node
   */
  public BufferedImage getImage(int nodeNumber);

  /**
   * Returns a BufferedImage of the nodes.
   * Will return a tree-like image.
   * @param pNodeNumberArray an array of node numbers to export.
   * @return A BufferedImage of the nodes.
   * A <code>null</code> value will be returned if there is no root node.
   * Only those nodes that are set to visible will be displayed in the image.
   */
  public BufferedImage getImage(int[] pNodeNumberArray);


  /**
   * Redraws the array of nodes pNodeNumberArray in a tree-like structure
   * on to the given Graphics.
   * @param pGraphics Graphics object to render to.
   * @param pNodeNumberArray an array of node numbers to redraw.
   */
  public void redraw(Graphics pGraphics, int[] pNodeNumberArray);

  /**
   * Redraws the node pNodeNumber  to the given Graphics.
   * @param pGraphics Graphics object to render to.
   * @param pNodeNumber The number of the node to redraw.
   */
  public void redraw(Graphics pGraphics, int pNodeNumber);


}

package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.tree.treemodel.ITreeModel;

import java.awt.Graphics;

/**
 * <p>Title: IRenderer - base renderer interface</p>
 *
 */
public interface IRenderer {
  /**
   * Gets the tree model on which the rendered characteristics are based.
   * @return the tree model.
   * @see #setTreeModel
   */
  public ITreeModel getTreeModel();

  /**
   * Sets the tree model on which the rendered characteristics are
   * to be based.
   * @param pTreeModel Tree model.
   * @see #getTreeModel
   */
  public void setTreeModel(ITreeModel pTreeModel);

  /**
   * Redraws the complete diagram on the Graphics object with the drawing
   * properties that have been set for this object.
   * @param pGraphics Graphics which the diagram is to be redrawn upon.
   */
  public void redraw(Graphics pGraphics);

}

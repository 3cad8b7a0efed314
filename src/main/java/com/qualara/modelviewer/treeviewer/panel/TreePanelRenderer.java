package com.qualara.modelviewer.treeviewer.panel;

import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRenderer;
import com.qualara.tree.treemodel.ITreeModel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.OutputStream;
import java.util.Locale;

/**
 * <p>Title: TreePanelRenderer</p>
 * <p>Description: the panel that shows a tree model; it paints the tree through a
 * <code>TreeRenderer</code> and is as large as the zoomed tree</p>
 */
public class TreePanelRenderer extends ATreePanelRenderer {

  /** Draws the tree. */
  private TreeRenderer mTreeRenderer = new TreeRenderer(null, Locale.getDefault());

  public void setTreeModel(ITreeModel pTreeModel) {
    mTreeRenderer.setTreeModel(pTreeModel);
    // revalidate lets the container ask for the new preferred size; repaint draws the new model.
    revalidate();
    repaint();
  }

  public TreeDisplaySettings getTreeDisplaySettings() {
    return (TreeDisplaySettings) mTreeRenderer.getTreeDisplaySettings();
  }

  public ITreeStateInfo getTreeStateInfo() {
    return mTreeRenderer.getTreeStateInfo();
  }

  public void export(String pFormat, OutputStream pOutputStream) {
    mTreeRenderer.export(pFormat, pOutputStream);
  }

  /**
   * @return the size of the zoomed tree; without a model, the panel's own preferred size
   */
  public Dimension getPreferredSize() {
    if (mTreeRenderer.getTreeModel() == null) {
      return super.getPreferredSize();
    }
    // A layout runs on every size query, before the maximum sizes are read.
    mTreeRenderer.doLayout();
    return new Dimension(mTreeRenderer.getMaxSizeX(), mTreeRenderer.getMaxSizeY());
  }

  protected void paintComponent(Graphics pGraphics) {
    // The superclass paints the background before the tree is drawn over it.
    super.paintComponent(pGraphics);
    // The renderer draws on a copy, so changes it makes to the graphics state stay off the
    // caller's object. The copy is disposed even when drawing throws.
    Graphics graphics = pGraphics.create();
    try {
      mTreeRenderer.redraw(graphics);
    } finally {
      graphics.dispose();
    }
  }
}

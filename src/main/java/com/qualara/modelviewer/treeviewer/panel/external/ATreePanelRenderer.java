package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;

import java.io.OutputStream;

import javax.swing.JPanel;

/**
 * <p>Title: ATreePanelRenderer</p>
 * <p>Description: a Swing panel that shows a tree model as a tree</p>
 */
public abstract class ATreePanelRenderer extends JPanel {

  /**
   * Sets the tree model to show.
   * @param pTreeModel the tree model
   */
  public abstract void setTreeModel(ITreeModel pTreeModel);

  /**
   * @return the display settings of the shown tree
   */
  public abstract TreeDisplaySettings getTreeDisplaySettings();

  /**
   * @return the state of the shown tree: collapsed, active and selected nodes
   */
  public abstract ITreeStateInfo getTreeStateInfo();

  /**
   * Writes the whole tree as an image.
   * @param pFormat the MIME type of the image format, e.g. "image/png"
   * @param pOutputStream the stream to write to; it is left open
   */
  public abstract void export(String pFormat, OutputStream pOutputStream);
}

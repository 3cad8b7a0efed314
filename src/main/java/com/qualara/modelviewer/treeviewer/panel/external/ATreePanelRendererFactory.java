package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.treeviewer.panel.TreePanelRenderer;

/**
 * <p>Title: ATreePanelRendererFactory</p>
 * <p>Description: creates the panels that show tree models</p>
 */
public abstract class ATreePanelRendererFactory {

  /**
   * Creates a panel with the default texts of the tree viewer in the default locale.
   * @return the new panel, without a model
   */
  public static ATreePanelRenderer createTreePanelRenderer() {
    // Every call makes a new panel whose renderer takes the locale that is the default at that
    // moment.
    return new TreePanelRenderer();
  }
}

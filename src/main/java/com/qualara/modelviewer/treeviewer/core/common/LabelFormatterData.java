package com.qualara.modelviewer.treeviewer.core.common;

import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.ResourceBundle;

/**
 * <p>Title: LabelFormatterData</p>
 * <p>Description: what LabelFormatter needs to make a node's labels: the model, the display
 * settings and the resource bundle of the texts</p>
 */
public class LabelFormatterData {

  private final ITreeModel mTreeModel;
  private final ITreeDisplaySettings mTreeDisplaySettings;
  private final ResourceBundle mResourceBundle;

  /**
   * The three values are stored as given and cannot be replaced later; none is checked for null,
   * so a null comes back from its getter.
   */
  public LabelFormatterData(ITreeModel pTreeModel, ITreeDisplaySettings pTreeDisplaySettings, ResourceBundle pResourceBundle) {
    mTreeModel = pTreeModel;
    mTreeDisplaySettings = pTreeDisplaySettings;
    mResourceBundle = pResourceBundle;
  }

  public ITreeModel getTreeModel() {
    return mTreeModel;
  }

  public ITreeDisplaySettings getTreeDisplaySettings() {
    return mTreeDisplaySettings;
  }

  public ResourceBundle getResourceBundle() {
    return mResourceBundle;
  }
}

package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * <p>Title: ATreeStateInfoFactory</p>
 * <p>Description: creates the state of a displayed tree</p>
 */
public abstract class ATreeStateInfoFactory {

  /**
   * Creates a state in which every node is expanded, no node is active or selected and the
   * children keep the order of the model.
   * @param pTreeModel the tree model, or <code>null</code> to set it later
   * @param pTreeDisplaySettings the settings that are told to lay the tree out again when the
   *        state changes, or <code>null</code>
   * @return the new state
   */
  public static ITreeStateInfo createTreeStateInfo(ITreeModel pTreeModel, ITreeDisplaySettings pTreeDisplaySettings) {
    // The settings must be a TreeDisplaySettings or null; any other ITreeDisplaySettings makes
    // this cast throw ClassCastException. A null model or null settings are passed on as they are.
    return new TreeStateInfo(pTreeModel, (TreeDisplaySettings) pTreeDisplaySettings);
  }
}

package com.qualara.modelviewer.treeviewer.core.external;

/**
 * <p>Title: ITreeDateSettings</p>
 * <p>Description: how the tree viewer shows dates and durations</p>
 */
public interface ITreeDateSettings {
}

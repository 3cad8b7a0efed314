package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.ITreeDateSettings;

import java.util.Date;

/**
 * <p>Title: TreeDateSettings</p>
 * <p>Description: the date settings of a tree: date values count seconds from
 * 1970-01-01 00:00:00 UTC</p>
 */
public class TreeDateSettings implements ITreeDateSettings {

  private final Date mEpoch = new Date(0);

  public TreeDateSettings() {
  }

  public Date getEpoch() {
    // A copy is returned because Date is mutable; a caller changing it cannot move the epoch.
    return (Date) mEpoch.clone();
  }
}

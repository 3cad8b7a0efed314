package com.qualara.modelviewer.treeviewer.core.external;

import java.util.Date;

/**
 * <p>Title: ITreeDateSettings</p>
 * <p>Description: how the tree viewer shows dates and durations. A date variable holds seconds
 * since the epoch these settings name; a duration holds seconds.</p>
 */
public interface ITreeDateSettings {

  /**
   * @return the moment (in UTC) that the date value 0 stands for
   */
  public Date getEpoch();
}

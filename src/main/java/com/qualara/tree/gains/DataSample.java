package com.qualara.tree.gains;

/**
 * <p>Title: DataSample</p>
 * <p>Description: the data partition whose counts a tree model holds</p>
 */
public enum DataSample {
  /**
   * GainsTable orders by a reference table only when the sort key is a different constant from the
   * data sample.
   */
  TRAINING, TEST
}

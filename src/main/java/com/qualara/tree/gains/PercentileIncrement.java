package com.qualara.tree.gains;

/**
 * <p>Title: PercentileIncrement</p>
 * <p>Description: the step, in percent of the records, between the rows of a percentile gains
 * table</p>
 */
public enum PercentileIncrement {
  /**
   * This is the only step, so a percentile table has rows at 10, 20, ... percent of the records.
   */
  TEN(10);

  private final int mPercent;

  private PercentileIncrement(int pPercent) {
    mPercent = pPercent;
  }

  /** @return the step in percent */
  int getPercent() {
    return mPercent;
  }
}

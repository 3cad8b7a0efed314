package com.qualara.tree.gains;

/**
 * <p>Title: GainsType</p>
 * <p>Description: the kind of rows of a gains table: one row per terminal node, rows that
 * accumulate the nodes above them, or rows at percentile steps of the records</p>
 */
public enum GainsType {
  /**
   * NODE_BY_NODE and CUMULATIVE rows follow the nodes. PERCENTILE rows follow steps of the
   * records.
   */
  NODE_BY_NODE, CUMULATIVE, PERCENTILE
}

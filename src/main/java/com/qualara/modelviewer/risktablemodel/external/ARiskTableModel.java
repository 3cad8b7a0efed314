package com.qualara.modelviewer.risktablemodel.external;

import javax.swing.table.AbstractTableModel;

/**
 * <p>Title: ARiskTableModel</p>
 * <p>Description: the risk table of a classification tree, its misclassification table: one row
 * per observed category and one column per predicted category, row 0 and column 0 holding the
 * labels, and a Total row and column where totals are shown</p>
 */
public abstract class ARiskTableModel extends AbstractTableModel {

  /**
   * @param pShow true to add a Total row and column at the next {@link #update()}
   */
  public abstract void showTotals(boolean pShow);

  /**
   * Rebuilds the table from the model's terminal nodes.
   */
  public abstract void update();
}

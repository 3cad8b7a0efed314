/*
 * Builds a square misclassification table from a classification tree's metadata and terminal
 * nodes, and serves it to Swing through the table model methods. The constructor reads the Total
 * label and calls update once, so the first table has no totals. showTotals only sets a flag,
 * which the next update reads. Each update rebuilds the whole cell array and fires a structure
 * change.
 */
package com.qualara.modelviewer.risktablemodel.external;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>Title: RiskTableModel</p>
 * <p>Description: the misclassification table of a classification tree: the category counts of
 * the terminal nodes summed by observed category (row) and the node's predicted, dominant,
 * category (column)</p>
 */
class RiskTableModel extends ARiskTableModel {

  private final ITreeModel mModel;
  private final String mTotalLabel;
  private boolean mShowTotals;
  /** The cells, labels in row 0 and column 0. */
  private Object[][] mCells = new Object[0][0];

  RiskTableModel(ITreeModel pModel, Locale pLocale) {
    mModel = pModel;
    mTotalLabel = TVUtil.getString(TVUtil.getBundle(null, pLocale), "IDS_CLS_TOTAL");
    update();
  }

  public void showTotals(boolean pShow) {
    mShowTotals = pShow;
  }

  public void update() {
    String[] categories = mModel.getMetadata().getTarget().getValidValueNames();
    List labels = mModel.getMetadata().getTarget().getCategories();
    int count = categories.length;
    // The table has one label row and column, plus a Total row and column when totals are shown;
    // with 3 categories and totals, size is 5 and the totals sit at index 4.
    int size = count + 1 + (mShowTotals ? 1 : 0);
    mCells = new Object[size][size];
    mCells[0][0] = "";
    double[][] counts = new double[size][size];
    for (int i = 0; i < count; i++) {
      mCells[0][i + 1] = labels.get(i).toString();
      mCells[i + 1][0] = labels.get(i).toString();
    }
    if (mShowTotals) {
      mCells[0][count + 1] = mTotalLabel;
      mCells[count + 1][0] = mTotalLabel;
    }
    List names = Arrays.asList(categories);
    for (ITreeNode node : mModel.getNodes()) {
      // indexOf gives -1 for a dominant category that is not among the target's values, so
      // predicted becomes 0 and the check below skips the node.
      int predicted = names.indexOf(node.getDominantCategory()) + 1;
      IClsInfo info = node.getClsInfo();
      if (node.getNumChildren() > 0 || predicted == 0 || info == null) {
        continue;
      }
      for (int observed = 1; observed <= count; observed++) {
        Double n = info.getCategoryCount(categories[observed - 1]);
        // A category the node holds no count for adds 0.
        double value = n == null ? 0 : n.doubleValue();
        counts[observed][predicted] += value;
        if (mShowTotals) {
          counts[observed][count + 1] += value;
          counts[count + 1][predicted] += value;
          counts[count + 1][count + 1] += value;
        }
      }
    }
    for (int row = 1; row < size; row++) {
      for (int col = 1; col < size; col++) {
        mCells[row][col] = Double.valueOf(counts[row][col]);
      }
    }
    fireTableStructureChanged();
  }

  public int getRowCount() {
    return mCells.length;
  }

  /**
   * The table is square, so the column count equals the row count.
   */
  public int getColumnCount() {
    return mCells.length;
  }

  public Object getValueAt(int pRow, int pColumn) {
    return mCells[pRow][pColumn];
  }
}

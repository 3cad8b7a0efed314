package com.qualara.modelviewer.risktablemodel.external;

import com.qualara.tree.treemodel.ITreeModel;

import java.util.Locale;

/**
 * <p>Title: ARiskTableModelFactory</p>
 * <p>Description: creates the risk table of a tree model</p>
 */
public abstract class ARiskTableModelFactory {

  /**
   * @param pModel a classification tree
   * @param pLocale the locale of the table's labels; null for the default locale
   * @return the risk table, built without totals
   */
  public static ARiskTableModel createRiskTableModel(ITreeModel pModel, Locale pLocale) {
    // The constructor runs update once with totals off. A later showTotals(true) needs another
    // update to take effect.
    return new RiskTableModel(pModel, pLocale);
  }
}

package com.qualara.modelviewer.treeviewer.core.common;

import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IVariable;

/**
 * <p>Title: LabelFormatter</p>
 * <p>Description: the texts the tree viewer shows around its nodes</p>
 */
public class LabelFormatter {

  /** @return the node's upper label (its own split values), or null if it has none */
  public static String getUpperLabel(ITreeNode pNode, LabelFormatterData pData) {
    throw new UnsupportedOperationException("to be written: the tree viewer issue");
  }

  /** @return the lower label of a node with children (its predictor), or null */
  public static String getLowerLabel(ITreeNode pNode, LabelFormatterData pData) {
    throw new UnsupportedOperationException("to be written: the tree viewer issue");
  }

  /** @return the statistics of the node's split, or null if it has none */
  public static String getPredictorStatistics(ITreeNode pNode, LabelFormatterData pData) {
    throw new UnsupportedOperationException("to be written: the tree viewer issue");
  }

  /** @return the split rule that names the node's predictor, or null for a terminal node */
  public static ISplitRule getPredictor(ITreeNode pNode) {
    throw new UnsupportedOperationException("to be written: the tree viewer issue");
  }

  /** @return the text shown for a value of the variable */
  public static String getValueLabel(ITreeDisplaySettings pSettings, IVariable pVariable, String pValue) {
    throw new UnsupportedOperationException("to be written: the tree viewer issue");
  }

  /** @return the value in the variable's currency format */
  public static String formatCurrency(Double pValue, ITreeDisplaySettings pSettings, String pVariableName) {
    throw new UnsupportedOperationException("to be written: the tree viewer issue");
  }

  /** @return the value as a duration */
  public static String formatDuration(Double pValue, ITreeDisplaySettings pSettings, String pVariableName) {
    throw new UnsupportedOperationException("to be written: the tree viewer issue");
  }

  /** @return the value as a date */
  public static String formatDateDuration(Double pValue, ITreeDisplaySettings pSettings, String pVariableName) {
    throw new UnsupportedOperationException("to be written: the tree viewer issue");
  }
}

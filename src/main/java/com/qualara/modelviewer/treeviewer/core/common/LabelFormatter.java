package com.qualara.modelviewer.treeviewer.core.common;

import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.tree.treemodel.Predicate;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * <p>Title: LabelFormatter</p>
 * <p>Description: the texts the tree viewer shows around its nodes</p>
 */
public class LabelFormatter {

  /** The split statistics in the order they are shown: the statistic's name and its text key. */
  private static final String[][] STATISTICS = {
    {"improvement", "IDS_BR_STATS_IMPROVEMENT"},
    {"pValue", "IDS_BR_STATS_PVALUE"},
    {"adjPValue", "IDS_BR_STATS_ADJPVALUE"},
    {"F", "IDS_BR_STATS_FSTATS"},
    {"chiSquare", "IDS_BR_STATS_CHISQUARE"},
    {"df", "IDS_BR_STATS_DF"},
    {"df1", "IDS_BR_STATS_DF1"},
    {"df2", "IDS_BR_STATS_DF2"},
    {"levenesF", "IDS_BR_STATS_LEVENESF"}};

  /** What a node's predicate lets in: a range, values, excluded values and missing values. */
  private static class Condition {
    String mLower;
    boolean mLowerClosed;
    String mUpper;
    boolean mUpperClosed;
    List<String> mValues = new ArrayList<String>();
    List<String> mExcluded = new ArrayList<String>();
    boolean mMissing;
  }

  /** @return the node's upper label (its own split values), or null if it has none */
  public static String getUpperLabel(ITreeNode pNode, LabelFormatterData pData) {
    ITreeNode parent = pNode.getParent();
    if (parent == null) {
      return null;
    }
    ISplitRule rule = parent.getSplitRule();
    IVariable variable = rule == null ? null : rule.getPredictor();
    ITreeDisplaySettings settings = pData.getTreeDisplaySettings();
    ResourceBundle bundle = pData.getResourceBundle();

    Condition cond = new Condition();
    collect(pNode.getPredicate(), cond);
    if (rule != null && rule.getDefaultChild() != null && rule.getDefaultChild().getId() == pNode.getId()) {
      cond.mMissing = true;
    }
    // An excluded set of a variable with known values shows as the values that are left.
    if (!cond.mExcluded.isEmpty() && variable != null && variable.getValidValueNames() != null) {
      String[] valid = variable.getValidValueNames();
      for (int i = 0; i < valid.length; i++) {
        if (!cond.mExcluded.contains(valid[i])) {
          cond.mValues.add(valid[i]);
        }
      }
      cond.mExcluded.clear();
    }

    String sep = TVUtil.getString(bundle, "NOMINAL_VALUES_SEPARATOR") + " ";
    List<String> parts = new ArrayList<String>();
    if (cond.mLower != null || cond.mUpper != null) {
      String name = variable != null ? variable.getName() : null;
      parts.add(formatRange(cond, settings, bundle, name));
    }
    for (int i = 0; i < cond.mValues.size(); i++) {
      parts.add(getValueLabel(settings, variable, cond.mValues.get(i)));
    }
    if (!cond.mExcluded.isEmpty()) {
      List<String> labels = new ArrayList<String>();
      for (int i = 0; i < cond.mExcluded.size(); i++) {
        labels.add(getValueLabel(settings, variable, cond.mExcluded.get(i)));
      }
      parts.add(TVUtil.getString(bundle, "OPER_NOTEQUAL") + " " + String.join(sep, labels));
    }
    if (cond.mMissing) {
      parts.add(TVUtil.getString(bundle, "MISSING_VALUE_LABEL"));
    }
    return parts.isEmpty() ? null : String.join(sep, parts);
  }

  /** @return the lower label of a node with children (its predictor), or null */
  public static String getLowerLabel(ITreeNode pNode, LabelFormatterData pData) {
    ISplitRule rule = getPredictor(pNode);
    if (rule == null) {
      return null;
    }
    IVariable variable = rule.getPredictor();
    if (variable == null) {
      TVUtil.Throw(pData.getResourceBundle(), "ERR_INVALID_SPLIT", new Object[] {String.valueOf(pNode.getId())}, null);
    }
    if (pData.getTreeDisplaySettings().getCustomSettings().getVariableDisplayLabels() && variable.getLabel() != null) {
      return variable.getLabel();
    }
    return variable.getName();
  }

  /** @return the statistics of the node's split, or null if it has none */
  public static String getPredictorStatistics(ITreeNode pNode, LabelFormatterData pData) {
    ISplitRule rule = getPredictor(pNode);
    if (rule == null) {
      return null;
    }
    ITreeDisplaySettings settings = pData.getTreeDisplaySettings();
    ResourceBundle bundle = pData.getResourceBundle();
    Integer precision = rule.getPredictor() == null ? null : settings.getPrecisionPredictorStatistics(rule.getPredictor().getName());
    NumberFormat format = getNumberFormat(settings, precision != null ? precision.intValue() : settings.getPrecisionPredictorStatistics());

    List<String> parts = new ArrayList<String>();
    for (int i = 0; i < STATISTICS.length; i++) {
      Double value = rule.getStatistic(STATISTICS[i][0]);
      if (value != null) {
        parts.add(TVUtil.getString(bundle, STATISTICS[i][1]) + "=" + format.format(value));
      }
    }
    return parts.isEmpty() ? null : String.join(TVUtil.getString(bundle, "LIST_SEPARATOR") + " ", parts);
  }

  /** @return the split rule that names the node's predictor, or null for a terminal node */
  public static ISplitRule getPredictor(ITreeNode pNode) {
    return pNode.getSplitRule();
  }

  /** @return the text shown for a value of the variable */
  public static String getValueLabel(ITreeDisplaySettings pSettings, IVariable pVariable, String pValue) {
    if (pVariable != null && pSettings.getCustomSettings().getValueDisplayLabels()) {
      String label = pVariable.getValueLabel(pValue);
      if (label != null) {
        return label;
      }
    }
    return pValue;
  }

  /** @return the value in the variable's currency format */
  public static String formatCurrency(Double pValue, ITreeDisplaySettings pSettings, String pVariableName) {
    if (pSettings.getVariableFormat(pVariableName) != ITreeDisplaySettings.TV_FORMAT_CURRENCY) {
      return null;
    }
    NumberFormat format = pSettings.getCurrencyFormat(pVariableName);
    if (format == null) {
      format = pSettings.getCurrencyFormat();
    }
    return format == null ? null : format.format(pValue);
  }

  /** @return the value as a duration */
  public static String formatDuration(Double pValue, ITreeDisplaySettings pSettings, String pVariableName) {
    // Seconds as hours:minutes:seconds, e.g. 3725.4 gives "1:02:05".
    long seconds = Math.round(Math.abs(pValue.doubleValue()));
    String text = (seconds / 3600) + ":" + twoDigits((seconds / 60) % 60) + ":" + twoDigits(seconds % 60);
    return pValue.doubleValue() <= -0.5 ? "-" + text : text;
  }

  /** @return the value as a date */
  public static String formatDateDuration(Double pValue, ITreeDisplaySettings pSettings, String pVariableName) {
    if (pSettings.getVariableFormat(pVariableName) != ITreeDisplaySettings.TV_FORMAT_DATE) {
      return formatDuration(pValue, pSettings, pVariableName);
    }
    // A date value counts seconds from the epoch of the date settings.
    long millis = pSettings.getDateSettings().getEpoch().getTime() + Math.round(pValue.doubleValue() * 1000);
    DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, pSettings.getLocale());
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }

  /** Adds what the predicate lets in to the condition; a surrogate counts by its primary predicate. */
  private static void collect(Predicate pPredicate, Condition pCond) {
    if (pPredicate == null) {
      return;
    }
    String op = pPredicate.getOperator();
    if (Predicate.SIMPLE.equals(pPredicate.getKind())) {
      if ("isMissing".equals(op)) {
        pCond.mMissing = true;
      } else if ("equal".equals(op)) {
        pCond.mValues.add(pPredicate.getValue());
      } else if ("notEqual".equals(op)) {
        pCond.mExcluded.add(pPredicate.getValue());
      } else if ("lessThan".equals(op) || "lessOrEqual".equals(op)) {
        pCond.mUpper = pPredicate.getValue();
        pCond.mUpperClosed = "lessOrEqual".equals(op);
      } else if ("greaterThan".equals(op) || "greaterOrEqual".equals(op)) {
        pCond.mLower = pPredicate.getValue();
        pCond.mLowerClosed = "greaterOrEqual".equals(op);
      }
    } else if (Predicate.SET.equals(pPredicate.getKind())) {
      ("isNotIn".equals(op) ? pCond.mExcluded : pCond.mValues).addAll(pPredicate.getValues());
    } else if (Predicate.COMPOUND.equals(pPredicate.getKind())) {
      List preds = pPredicate.getPredicates();
      if ("surrogate".equals(op)) {
        if (!preds.isEmpty()) {
          collect((Predicate) preds.get(0), pCond);
        }
        // A surrogate that ends in True takes the records whose fields are all missing.
        if (preds.size() > 1 && Predicate.TRUE.equals(((Predicate) preds.get(preds.size() - 1)).getKind())) {
          pCond.mMissing = true;
        }
      } else {
        for (int i = 0; i < preds.size(); i++) {
          collect((Predicate) preds.get(i), pCond);
        }
      }
    }
  }

  /** @return the range as an interval and operators, or in words with the friendlier range display */
  private static String formatRange(Condition pCond, ITreeDisplaySettings pSettings, ResourceBundle pBundle, String pName) {
    Integer precision = pName == null ? null : pSettings.getPrecisionPredictorRange(pName);
    NumberFormat format = getNumberFormat(pSettings, precision != null ? precision.intValue() : pSettings.getPrecisionPredictorRange());
    String lower = formatNumber(pCond.mLower, format);
    String upper = formatNumber(pCond.mUpper, format);

    if (pSettings.getCustomSettings().getFriendlierRangeDisplay()) {
      String key;
      if (lower != null && upper != null) {
        key = "PREDICATE_RANGE_" + (pCond.mLowerClosed ? "VAR1" : "HIGHER_THAN_VAR1") + (pCond.mUpperClosed ? "_THROUGH_VAR2" : "_UP_TO_VAR2");
      } else if (upper != null) {
        key = pCond.mUpperClosed ? "PREDICATE_RANGE_VAR_OR_LESS" : "PREDICATE_RANGE_LESS_THAN_VAR";
      } else {
        key = pCond.mLowerClosed ? "PREDICATE_RANGE_VAR_OR_HIGHER" : "PREDICATE_RANGE_HIGHER_THAN_VAR";
      }
      return TVUtil.formatResourceString(pBundle, key, lower != null && upper != null ? new Object[] {lower, upper} : new Object[] {lower != null ? lower : upper});
    }
    if (lower != null && upper != null) {
      // An interval, e.g. "(20, 30]".
      return TVUtil.getString(pBundle, pCond.mLowerClosed ? "LEFT_CLOSED" : "LEFT_OPEN") + lower + TVUtil.getString(pBundle, "ORDEREDSET_SEPARATOR") + " " + upper
          + TVUtil.getString(pBundle, pCond.mUpperClosed ? "RIGHT_CLOSED" : "RIGHT_OPEN");
    }
    if (upper != null) {
      return TVUtil.getString(pBundle, pCond.mUpperClosed ? "OPER_LESSOREQUAL" : "OPER_LESSTHAN") + " " + upper;
    }
    return TVUtil.getString(pBundle, pCond.mLowerClosed ? "OPER_GREATEROREQUAL" : "OPER_GREATERTHAN") + " " + lower;
  }

  /** @return a format of the numeric locale with at most pPrecision decimals and no grouping */
  private static NumberFormat getNumberFormat(ITreeDisplaySettings pSettings, int pPrecision) {
    NumberFormat format = NumberFormat.getNumberInstance(pSettings.getNumericLocale());
    format.setMaximumFractionDigits(pPrecision);
    format.setGroupingUsed(false);
    return format;
  }

  /** @return the number in the format, the text as it is if it is no number, or null for null */
  private static String formatNumber(String pValue, NumberFormat pFormat) {
    if (pValue == null) {
      return null;
    }
    try {
      return pFormat.format(Double.parseDouble(pValue));
    } catch (NumberFormatException e) {
      return pValue;
    }
  }

  private static String twoDigits(long pValue) {
    return pValue < 10 ? "0" + pValue : String.valueOf(pValue);
  }
}

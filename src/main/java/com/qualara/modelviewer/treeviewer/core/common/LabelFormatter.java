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

  /** What a predicate without alternatives lets in: a range, values or excluded values. */
  private static class Condition {
    /**
     * A null bound leaves that side open. Each closed flag only matters when its bound is set.
     */
    String mLower;
    boolean mLowerClosed;
    String mUpper;
    boolean mUpperClosed;
    List<String> mValues = new ArrayList<String>();
    List<String> mExcluded = new ArrayList<String>();
  }

  /** @return the node's upper label (its own split values), or null if it has none */
  public static String getUpperLabel(ITreeNode pNode, LabelFormatterData pData) {
    // The root has no parent, so it has no upper label.
    ITreeNode parent = pNode.getParent();
    if (parent == null) {
      return null;
    }
    ISplitRule rule = parent.getSplitRule();
    List<String> parts = new ArrayList<String>();
    // The values are named through the predictor of the parent's split, not the node's own split.
    boolean missing = describe(pNode.getPredicate(), rule == null ? null : rule.getPredictor(), pData, parts);
    // The missing-value text is added when the predicate lets in missing values or when this node
    // is the parent's default child.
    if (missing || rule != null && rule.getDefaultChild() != null && rule.getDefaultChild().getId() == pNode.getId()) {
      parts.add(TVUtil.getString(pData.getResourceBundle(), "MISSING_VALUE_LABEL"));
    }
    // Parts are joined by the nominal separator plus a space. null is returned instead of an empty
    // text when nothing describes the node.
    return parts.isEmpty() ? null : String.join(pData.getTreeDisplaySettings().getNominalValuesSeparator() + " ", parts);
  }

  /** @return the lower label of a node with children (its predictor), or null */
  public static String getLowerLabel(ITreeNode pNode, LabelFormatterData pData) {
    ISplitRule rule = getPredictor(pNode);
    if (rule == null) {
      return null;
    }
    IVariable variable = rule.getPredictor();
    if (variable == null) {
      // A split with no predictor is reported as an invalid split naming the node's id.
      TVUtil.throwException(pData.getResourceBundle(), "ERR_INVALID_SPLIT", new Object[] {String.valueOf(pNode.getId())}, null);
    }
    // The variable's label is used only when the setting is on and the label exists; otherwise the
    // name is used.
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
    // A precision set for this predictor overrides the general statistics precision.
    Integer precision = rule.getPredictor() == null ? null : settings.getPrecisionPredictorStatistics(rule.getPredictor().getName());
    NumberFormat format = getNumberFormat(settings, precision != null ? precision.intValue() : settings.getPrecisionPredictorStatistics());

    List<String> parts = new ArrayList<String>();
    // Statistics appear in the order of STATISTICS, and those the rule lacks are skipped. With
    // precision 3, 0.04567 shows as 0.046.
    for (int i = 0; i < STATISTICS.length; i++) {
      Double value = rule.getStatistic(STATISTICS[i][0]);
      if (value != null) {
        parts.add(TVUtil.getString(bundle, STATISTICS[i][1]) + "=" + format.format(value));
      }
    }
    return parts.isEmpty() ? null : String.join(settings.getListSeparator() + " ", parts);
  }

  /** @return the split rule that names the node's predictor, or null for a terminal node */
  public static ISplitRule getPredictor(ITreeNode pNode) {
    return pNode.getSplitRule();
  }

  /** @return the text shown for a value of the variable */
  public static String getValueLabel(ITreeDisplaySettings pSettings, IVariable pVariable, String pValue) {
    // The raw value is shown when the variable is unknown, the setting is off, or the value has no
    // label.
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
    // This returns null for a variable not in currency format.
    if (pSettings.getVariableFormat(pVariableName) != ITreeDisplaySettings.TV_FORMAT_CURRENCY) {
      return null;
    }
    return pSettings.getCurrencyFormat(pVariableName).format(pValue);
  }

  /** @return the value as a duration */
  public static String formatDuration(Double pValue, ITreeDisplaySettings pSettings, String pVariableName) {
    // Seconds as hours:minutes:seconds, e.g. 3725.4 gives "1:02:05".
    long seconds = Math.round(Math.abs(pValue.doubleValue()));
    // Hours are not wrapped at 24, so 90000 seconds gives "25:00:00".
    String text = (seconds / 3600) + ":" + twoDigits((seconds / 60) % 60) + ":" + twoDigits(seconds % 60);
    // The sign is decided on the unrounded value: -0.4 rounds to 0 and shows "0:00:00" with no
    // minus, while -0.5 shows "-0:00:01".
    return pValue.doubleValue() <= -0.5 ? "-" + text : text;
  }

  /** @return the value as a date if the variable's format is a date, else as a duration */
  public static String formatDateDuration(Double pValue, ITreeDisplaySettings pSettings, String pVariableName) {
    if (pSettings.getVariableFormat(pVariableName) != ITreeDisplaySettings.TV_FORMAT_DATE) {
      return formatDuration(pValue, pSettings, pVariableName);
    }
    // A date value counts seconds from the epoch of the date settings.
    long millis = pSettings.getDateSettings().getEpoch().getTime() + Math.round(pValue.doubleValue() * 1000);
    // The date is shown in medium style in the display locale, with no time of day.
    DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, pSettings.getLocale());
    // UTC keeps the shown day from shifting with the JVM's time zone.
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }

  /**
   * Adds the texts of what the predicate lets in to pParts, one for each alternative of an or; a
   * surrogate counts by its primary predicate.
   * @return true if the predicate lets in missing values
   */
  private static boolean describe(Predicate pPredicate, IVariable pVariable, LabelFormatterData pData, List<String> pParts) {
    String op = pPredicate.getOperator();
    // isMissing adds no text and only reports that missing values get in.
    if (Predicate.SIMPLE.equals(pPredicate.getKind()) && "isMissing".equals(op)) {
      return true;
    }
    // An "and" goes to collect below, which merges its bounds into one condition. Any other
    // compound is described alternative by alternative.
    if (Predicate.COMPOUND.equals(pPredicate.getKind()) && !"and".equals(op)) {
      List preds = pPredicate.getPredicates();
      if ("surrogate".equals(op)) {
        // A surrogate that ends in True takes the records whose fields are all missing.
        boolean missing = describe((Predicate) preds.get(0), pVariable, pData, pParts);
        return missing || Predicate.TRUE.equals(((Predicate) preds.get(preds.size() - 1)).getKind());
      }
      boolean missing = false;
      for (int i = 0; i < preds.size(); i++) {
        // |= does not short-circuit, so every alternative still adds its text.
        missing |= describe((Predicate) preds.get(i), pVariable, pData, pParts);
      }
      return missing;
    }
    Condition cond = new Condition();
    collect(pPredicate, cond);
    ITreeDisplaySettings settings = pData.getTreeDisplaySettings();
    // An excluded set of a variable with known values shows as the values that are left.
    if (!cond.mExcluded.isEmpty() && pVariable != null && pVariable.getValidValueNames() != null) {
      String[] valid = pVariable.getValidValueNames();
      for (int i = 0; i < valid.length; i++) {
        if (!cond.mExcluded.contains(valid[i])) {
          cond.mValues.add(valid[i]);
        }
      }
      // Clearing the exclusions keeps them from also being shown as "not equal" below.
      cond.mExcluded.clear();
    }
    // The order is fixed: range first, then included values, then excluded values.
    if (cond.mLower != null || cond.mUpper != null) {
      pParts.add(formatRange(cond, settings, pData.getResourceBundle(), pVariable != null ? pVariable.getName() : null));
    }
    for (int i = 0; i < cond.mValues.size(); i++) {
      pParts.add(getValueLabel(settings, pVariable, cond.mValues.get(i)));
    }
    if (!cond.mExcluded.isEmpty()) {
      List<String> labels = new ArrayList<String>();
      for (int i = 0; i < cond.mExcluded.size(); i++) {
        labels.add(getValueLabel(settings, pVariable, cond.mExcluded.get(i)));
      }
      pParts.add(TVUtil.getString(pData.getResourceBundle(), "OPER_NOTEQUAL") + " " + String.join(settings.getNominalValuesSeparator() + " ", labels));
    }
    // Only isMissing and a surrogate ending in True report missing values.
    return false;
  }

  /** Adds the bounds and values of the predicate and of the predicates it ands to the condition. */
  private static void collect(Predicate pPredicate, Condition pCond) {
    String op = pPredicate.getOperator();
    // Simple operators other than those below, such as isMissing, add nothing. A second bound on
    // the same side replaces the first.
    if (Predicate.SIMPLE.equals(pPredicate.getKind())) {
      if ("equal".equals(op)) {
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
      // Nested predicates of any operator add to the same condition.
      for (int i = 0; i < pPredicate.getPredicates().size(); i++) {
        collect((Predicate) pPredicate.getPredicates().get(i), pCond);
      }
    }
  }

  /** @return the range as an interval and operators, or in words with the friendlier range display */
  private static String formatRange(Condition pCond, ITreeDisplaySettings pSettings, ResourceBundle pBundle, String pName) {
    // A range precision set for this predictor overrides the general range precision.
    Integer precision = pName == null ? null : pSettings.getPrecisionPredictorRange(pName);
    NumberFormat format = getNumberFormat(pSettings, precision != null ? precision.intValue() : pSettings.getPrecisionPredictorRange());
    String lower = formatNumber(pCond.mLower, format);
    String upper = formatNumber(pCond.mUpper, format);

    if (pSettings.getCustomSettings().getFriendlierRangeDisplay()) {
      String key;
      if (lower != null && upper != null) {
        // Example: a closed lower and an open upper bound give "PREDICATE_RANGE_VAR1_UP_TO_VAR2".
        key = "PREDICATE_RANGE_" + (pCond.mLowerClosed ? "VAR1" : "HIGHER_THAN_VAR1") + (pCond.mUpperClosed ? "_THROUGH_VAR2" : "_UP_TO_VAR2");
      } else if (upper != null) {
        key = pCond.mUpperClosed ? "PREDICATE_RANGE_VAR_OR_LESS" : "PREDICATE_RANGE_LESS_THAN_VAR";
      } else {
        key = pCond.mLowerClosed ? "PREDICATE_RANGE_VAR_OR_HIGHER" : "PREDICATE_RANGE_HIGHER_THAN_VAR";
      }
      // A two-sided range passes both bounds; a one-sided range passes only the bound it has.
      return TVUtil.formatResourceString(pBundle, key, lower != null && upper != null ? new Object[] {lower, upper} : new Object[] {lower != null ? lower : upper});
    }
    if (lower != null && upper != null) {
      // An interval, e.g. "(20, 30]".
      return TVUtil.getString(pBundle, pCond.mLowerClosed ? "LEFT_CLOSED" : "LEFT_OPEN") + lower + pSettings.getOrderedSetSeparator() + " " + upper
          + TVUtil.getString(pBundle, pCond.mUpperClosed ? "RIGHT_CLOSED" : "RIGHT_OPEN");
    }
    if (upper != null) {
      return TVUtil.getString(pBundle, pCond.mUpperClosed ? "OPER_LESSOREQUAL" : "OPER_LESSTHAN") + " " + upper;
    }
    // Only a lower bound is left here, since the caller formats a range only when one bound is
    // set.
    return TVUtil.getString(pBundle, pCond.mLowerClosed ? "OPER_GREATEROREQUAL" : "OPER_GREATERTHAN") + " " + lower;
  }

  /** @return a format of the numeric locale with at most pPrecision decimals and no grouping */
  private static NumberFormat getNumberFormat(ITreeDisplaySettings pSettings, int pPrecision) {
    // The numeric locale may differ from the locale used for dates.
    NumberFormat format = NumberFormat.getNumberInstance(pSettings.getNumericLocale());
    // This sets a maximum, so trailing zeros are dropped: with 2 decimals, 3.10 shows as "3.1".
    format.setMaximumFractionDigits(pPrecision);
    // Without grouping, 12345 shows as "12345", with no thousands separator.
    format.setGroupingUsed(false);
    return format;
  }

  /** @return the number in the format, the text as it is if it is no number, or null for null */
  private static String formatNumber(String pValue, NumberFormat pFormat) {
    if (pValue == null) {
      return null;
    }
    try {
      // parseDouble does not depend on the locale, so "1.5" parses anywhere. Text that is not a
      // number, such as a category code, is returned unchanged.
      return pFormat.format(Double.parseDouble(pValue));
    } catch (NumberFormatException e) {
      return pValue;
    }
  }

  private static String twoDigits(long pValue) {
    // Values below 10 get a leading zero, so 5 becomes "05".
    return pValue < 10 ? "0" + pValue : String.valueOf(pValue);
  }
}

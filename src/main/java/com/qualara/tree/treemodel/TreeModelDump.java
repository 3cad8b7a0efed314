/*
 * Writes a text listing of a tree model to a UTF-8 file: header lines for the model, then one
 * block per node in the order getNodes returns, each with size, target statistics, rule and split.
 * Predicates are turned back into readable conditions through predicate, literal and variable, and
 * each number goes through number so that absent values read none. An IOException becomes a
 * TreeModelException naming the output file.
 */
package com.qualara.tree.treemodel;

import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.StringJoiner;

/**
 * <p>Title: TreeModelDump</p>
 * <p>Description: writes a tree model as text: the model, then each node in preorder with its
 * statistics and rule. Numbers are written with Locale.ROOT so the text compares as a baseline on
 * any machine</p>
 */
class TreeModelDump {

  /**
   * Pairs of PMML operator name and the symbol written for it; predicate checks the even
   * positions, and an operator not listed is written as it stands.
   */
  private static final String[] OPERATORS = {"equal", "=", "notEqual", "!=", "lessThan", "<", "lessOrEqual", "<=",
      "greaterThan", ">", "greaterOrEqual", ">=", "isMissing", "is missing", "isNotMissing", "is not missing"};

  private final ITreeModel mModel;

  TreeModelDump(ITreeModel pModel) {
    mModel = pModel;
  }

  void write(String pOutFile) {
    // The file is created or truncated; a path that cannot be opened fails as an IOException.
    try (PrintWriter out = new PrintWriter(pOutFile, StandardCharsets.UTF_8)) {
      ITreeStatistics statistics = mModel.getStatistics();
      IVariable target = mModel.getMetadata().getTarget();
      out.println("Tree model: " + mModel.getTreeModelName());
      out.println("Type: " + (statistics.isClassification() ? "classification" : "regression"));
      out.println("Target: " + variable(target));
      // Categories come from TreeModel, so this cast needs the model to be one; a regression model
      // gets an empty array and so no category lines.
      String[] categories = statistics.isClassification() ? ((TreeModel) mModel).getCategories() : new String[0];
      for (int i = 0; i < categories.length; i++) {
        out.println("Category: " + value(target, categories[i]));
      }
      out.println("Missing value strategy: " + mModel.getMissingValueStrategy());
      // Either value may be null and is then written as none.
      out.println("Risk: " + number(statistics.getRisk()) + ", SE of risk: " + number(statistics.getSEofRisk()));
      String[] bins = statistics.getBinIds();
      if (bins != null) {
        out.println("Bins: " + String.join(", ", bins));
      }
      ITreeNode[] nodes = mModel.getNodes();
      for (int i = 0; i < nodes.length; i++) {
        out.println();
        writeNode(out, nodes[i], categories, bins);
      }
    } catch (IOException e) {
      throw new TreeModelException(pOutFile + ": the dump cannot be written: " + e.getMessage(), e);
    }
  }

  private void writeNode(PrintWriter pOut, ITreeNode pNode, String[] pCategories, String[] pBins) {
    pOut.println("Node " + pNode.getId() + ", parent " + (pNode.getParent() == null ? "none" : "" + pNode.getParent().getId())
        + ", level " + pNode.getLevel());
    pOut.println("  Size: " + number(pNode.getNodeSize()) + " (" + number(pNode.getPercentageNodeSize()) + "%)");
    // A node without ClsInfo is taken as a regression node, and the branch below needs its
    // RegInfo.
    if (pNode.getClsInfo() != null) {
      pOut.println("  Predicted: " + pNode.getDominantCategory());
      for (int i = 0; i < pCategories.length; i++) {
        // Each category is listed for each node, in the model's category order, whether or not
        // that node counted it.
        pOut.println("  Category " + pCategories[i] + ": " + number(pNode.getClsInfo().getCategoryCount(pCategories[i]))
            + " (" + number(pNode.getClsInfo().getCategoryPercent(pCategories[i])) + "%)");
      }
    } else {
      IRegInfo info = pNode.getRegInfo();
      pOut.println("  Predicted: " + number(pNode.getPredicted()));
      pOut.println("  Mean: " + number(info.getMean()) + ", std dev: " + number(info.getStdDev()) + ", effect: " + number(info.getEffect()));
      for (int i = 0; pBins != null && i < pBins.length; i++) {
        pOut.println("  Bin " + pBins[i] + ": " + number(info.getBinSize(pBins[i])));
      }
    }
    Predicate predicate = pNode.getPredicate();
    // For a surrogate compound the first predicate is the rule and the rest are listed as
    // surrogates numbered from 1.
    boolean surrogate = predicate.getOperator() != null && predicate.getOperator().equals("surrogate");
    pOut.println("  Rule: " + predicate(surrogate ? (Predicate) predicate.getPredicates().get(0) : predicate));
    for (int i = 1; surrogate && i < predicate.getPredicates().size(); i++) {
      pOut.println("  Surrogate " + i + ": " + predicate((Predicate) predicate.getPredicates().get(i)));
    }
    ISplitRule split = pNode.getSplitRule();
    if (split != null) {
      // Indexed by the split rule type, so this order must match the values of ISplitRule's
      // CONTINUOUS, CATEGORICAL and CUSTOM.
      String[] types = {"continuous", "categorical", "custom"};
      pOut.println("  Split on: " + variable(split.getPredictor()) + ", " + types[split.getSplitRuleType()]
          + (split.getDefaultChild() == null ? "" : ", default child " + split.getDefaultChild().getId()));
      // Only statistics named in SplitRule.STATISTICS are written, in that order; absent ones are
      // skipped.
      for (int i = 0; i < SplitRule.STATISTICS.length; i++) {
        Double statistic = split.getStatistic(SplitRule.STATISTICS[i]);
        if (statistic != null) {
          pOut.println("  " + SplitRule.STATISTICS[i] + ": " + number(statistic));
        }
      }
    }
  }

  /** @return the predicate as a condition, e.g. age <= 30.5 or color in {"red", "blue"} */
  private String predicate(Predicate pPredicate) {
    String kind = pPredicate.getKind();
    if (kind.equals(Predicate.TRUE) || kind.equals(Predicate.FALSE)) {
      return kind.toLowerCase(Locale.ROOT);
    }
    IVariable field = mModel.getMetadata().getVariable(pPredicate.getField());
    if (kind.equals(Predicate.SIMPLE)) {
      String operator = pPredicate.getOperator();
      for (int i = 0; i < OPERATORS.length; i += 2) {
        if (OPERATORS[i].equals(operator)) {
          operator = OPERATORS[i + 1];
        }
      }
      return pPredicate.getField() + " " + operator + (pPredicate.getValue() == null ? "" : " " + literal(field, pPredicate.getValue()));
    }
    if (kind.equals(Predicate.SET)) {
      StringJoiner values = new StringJoiner(", ");
      for (int i = 0; i < pPredicate.getValues().size(); i++) {
        values.add(literal(field, (String) pPredicate.getValues().get(i)));
      }
      return pPredicate.getField() + (pPredicate.getOperator().equals("isNotIn") ? " not in {" : " in {") + values + "}";
    }
    // A compound joins its parenthesized parts with its operator, e.g. (age <= 30) and (color in
    // {"red"}).
    StringJoiner parts = new StringJoiner(" " + pPredicate.getOperator() + " ");
    for (int i = 0; i < pPredicate.getPredicates().size(); i++) {
      parts.add("(" + predicate((Predicate) pPredicate.getPredicates().get(i)) + ")");
    }
    return parts.toString();
  }

  /** @return the value as written, quoted where the field is not numeric */
  private static String literal(IVariable pField, String pValue) {
    // A field the metadata does not know is treated as not numeric and quoted; quotes inside the
    // value are escaped with a backslash.
    return pField != null && pField.isNumeric() ? pValue : "\"" + pValue.replace("\"", "\\\"") + "\"";
  }

  /** @return the variable's name, with its label where it has one */
  private static String variable(IVariable pVariable) {
    if (pVariable == null) {
      return "none";
    }
    return pVariable.getName() + (pVariable.getLabel() == null ? "" : " (" + pVariable.getLabel() + ")");
  }

  /** @return the value, with its label where it has one */
  private static String value(IVariable pVariable, String pValue) {
    String label = pVariable.getValueLabel(pValue);
    return pValue + (label == null ? "" : " (" + label + ")");
  }

  private static String number(Double pValue) {
    // E.g. 12.5 gives 12.5000; null gives none.
    return pValue == null ? "none" : String.format(Locale.ROOT, "%.4f", pValue);
  }
}

package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.util.expression.Node;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: ARulesGenerator</p>
 * <p>Description: writes a rule's expression tree as a condition on one line; the syntax of
 * names, operators, value sets and missing-value tests is the language's. Labels stand as
 * comments beside the names and values, and numbers in the comments take the numeric locale.</p>
 */
public abstract class ARulesGenerator implements IConcreteRulesGenerator {

  protected final ITreeModel mModel;
  protected final IMetadata mMetadata;

  protected ARulesGenerator(ITreeModel pModel, IMetadata pMetadata) {
    mModel = pModel;
    mMetadata = pMetadata;
  }

  public String generateRules(Node pRule, RulesExportOptions pOptions) {
    StringBuffer text = new StringBuffer();
    write(pRule, pOptions, text);
    return text.toString();
  }

  /** @return the name as the language writes a variable */
  protected abstract String name(String pName);

  /** @return the comparison operator of a comparison node type */
  protected abstract String operator(int pType);

  /** @return the test that the variable has (or, negated, has not) one of the values */
  protected abstract String in(String pVariable, List pValues, boolean pNegated);

  /** @return the test that the variable is (or, negated, is not) missing */
  protected abstract String missing(String pVariable, boolean pNegated);

  /** @return the node to write: a SURROGATES node's form that the options choose */
  private static Node chosen(Node pNode, RulesExportOptions pOptions) {
    Node node = pNode;
    // A SURROGATES node may wrap another one. Child 0 is the form without surrogates and child 1
    // the form with them, in the order TreeModelRulesBuilder passes them to Node.surrogates.
    while (node.getType() == Node.SURROGATES) {
      node = node.getChild(pOptions.isWithSurrogates() ? 1 : 0);
    }
    return node;
  }

  private void write(Node pNode, RulesExportOptions pOptions, StringBuffer pText) {
    Node node = chosen(pNode, pOptions);
    switch (node.getType()) {
      case Node.TRUE:
        // Constants are written as comparisons, which either syntax takes as a condition.
        pText.append("1 = 1");
        break;
      case Node.FALSE:
        pText.append("1 = 0");
        break;
      case Node.AND:
      case Node.OR:
        for (int i = 0; i < node.getChildCount(); i++) {
          if (i > 0) {
            pText.append(node.getType() == Node.AND ? " AND " : " OR ");
          }
          // The child is resolved before isCompound, so the parentheses follow the form that is
          // actually written and not the SURROGATES wrapper.
          Node child = chosen(node.getChild(i), pOptions);
          // Compound children are parenthesised so that the language's AND/OR precedence cannot
          // regroup them, as in a AND (b OR c).
          if (child.isCompound()) {
            pText.append('(');
            write(child, pOptions, pText);
            pText.append(')');
          } else {
            write(child, pOptions, pText);
          }
        }
        break;
      case Node.NOT:
        Node child = chosen(node.getChild(0), pOptions);
        // A negated missing or set test folds into the language's own negated test (NOT IN, IS NOT
        // NULL, NOT ANY) instead of NOT (...).
        if (child.getType() == Node.MISSING || child.getType() == Node.IN) {
          writeTest(child, true, pOptions, pText);
        } else {
          pText.append("NOT (");
          write(child, pOptions, pText);
          pText.append(')');
        }
        break;
      case Node.MISSING:
      case Node.IN:
        writeTest(node, false, pOptions, pText);
        break;
      default:
        // Child 0 is the variable and child 1 the value. The variable's name goes to value() so
        // that value labels are looked up on that variable.
        String variable = node.getChild(0).getText();
        pText.append(variable(variable, pOptions)).append(' ').append(operator(node.getType())).append(' ')
          .append(value(variable, node.getChild(1), pOptions));
    }
  }

  private void writeTest(Node pNode, boolean pNegated, RulesExportOptions pOptions, StringBuffer pText) {
    String variable = pNode.getChild(0).getText();
    if (pNode.getType() == Node.MISSING) {
      pText.append(missing(variable(variable, pOptions), pNegated));
      return;
    }
    List values = new ArrayList();
    // Children from 1 on are the set's values.
    for (int i = 1; i < pNode.getChildCount(); i++) {
      values.add(value(variable, pNode.getChild(i), pOptions));
    }
    pText.append(in(variable(variable, pOptions), values, pNegated));
  }

  /** @return the variable's name, with its label as a comment if the options ask for it */
  private String variable(String pName, RulesExportOptions pOptions) {
    IVariable variable = mMetadata.getVariable(pName);
    String label = variable == null ? null : variable.getLabel();
    if (pOptions.isWithVariableLabels() && label != null && label.length() > 0) {
      return name(pName) + comment(label);
    }
    return name(pName);
  }

  /**
   * @return the value as a literal of the language; with value labels, the value's label as a
   * comment, or for a number without one, the number as the numeric locale writes it where that
   * differs
   */
  private String value(String pVariable, Node pValue, RulesExportOptions pOptions) {
    String literal;
    String readable = null;
    if (pValue.isNumeric()) {
      // The scale fixes the fraction digits. Under a comma locale, "2.50" reads "2,50". A negative
      // scale, as in 1E+3, gives no fraction digits and the literal 1000.
      BigDecimal number = new BigDecimal(pValue.getText().trim());
      literal = number.toPlainString();
      NumberFormat format = NumberFormat.getNumberInstance(pOptions.getNumericLocale());
      // Without this, every number from 1000 up would read 1,000 and differ from its literal, so
      // it would get a comment that adds nothing.
      format.setGroupingUsed(false);
      format.setMinimumFractionDigits(Math.max(number.scale(), 0));
      format.setMaximumFractionDigits(Math.max(number.scale(), 0));
      readable = format.format(number);
    } else {
      // Quotes inside the value are doubled, so O'Neil becomes 'O''Neil'.
      literal = "'" + pValue.getText().replace("'", "''") + "'";
    }
    if (!pOptions.isWithValueLabels()) {
      return literal;
    }
    IVariable variable = mMetadata.getVariable(pVariable);
    // Labels are keyed by the value's raw text, not by its quoted literal.
    String label = variable == null ? null : variable.getValueLabel(pValue.getText());
    if (label != null && label.length() > 0) {
      return literal + comment(label);
    }
    if (readable != null && !readable.equals(literal)) {
      return literal + comment(readable);
    }
    return literal;
  }

  /** @return the text as a comment that it cannot end early */
  private static String comment(String pText) {
    return " /* " + pText.replace("*/", "* /").replace('\n', ' ').replace('\r', ' ') + " */";
  }
}

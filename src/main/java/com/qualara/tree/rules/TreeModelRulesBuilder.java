package com.qualara.tree.rules;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.tree.treemodel.Predicate;
import com.qualara.util.expression.Node;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Title: TreeModelRulesBuilder</p>
 * <p>Description: builds the rule of a tree node as an expression tree: the conjunction of the
 * predicates on the path from the root to the node. A predicate is written as the PMML
 * predicate holds: a comparison or set test on a missing value does not hold, surrogates decide
 * in their order while the predicates before them cannot, and with the missing value strategy
 * defaultChild the default child also takes the records its predicate cannot decide. A predicate
 * with surrogates is held in both forms (see {@link Node#SURROGATES}).</p>
 */
public class TreeModelRulesBuilder {

  private static final String DEFAULT_CHILD = "defaultChild";

  private final IMetadata mMetadata;
  /** false to take a surrogate predicate as its first (primary) predicate */
  private boolean mWithSurrogates;

  private TreeModelRulesBuilder(IMetadata pMetadata) {
    mMetadata = pMetadata;
  }

  /**
   * @param pModel the model
   * @param pMetadata its variables
   * @param pNode the node
   * @param pOptions the export options; the rule holds every form they choose between
   * @return the condition under which a record reaches the node; for the root, true
   */
  public static Node generateRulesForNode(ITreeModel pModel, IMetadata pMetadata, ITreeNode pNode,
      RulesExportOptions pOptions) {
    TreeModelRulesBuilder builder = new TreeModelRulesBuilder(pMetadata);
    String strategy = pModel.getMissingValueStrategy();
    // These strategies have no single path for a record with missing values. The rule is still
    // built, and only a message notes that it leaves those records out.
    if ("weightedConfidence".equals(strategy) || "aggregateNodes".equals(strategy)) {
      Debug.println("missing value strategy " + strategy + " spreads a record with missing values over"
        + " all children; the rule of node " + pNode.getId() + " holds only the records its predicates decide");
    }
    // Root first, so that the conditions read from the root down to the node.
    LinkedList path = new LinkedList();
    for (ITreeNode node = pNode; node != null; node = node.getParent()) {
      path.addFirst(node);
    }
    List conditions = new ArrayList();
    for (int i = 0; i < path.size(); i++) {
      ITreeNode node = (ITreeNode) path.get(i);
      ITreeNode parent = node.getParent();
      // Only the child that its parent names as default takes the undecided records, and only
      // under defaultChild. Nodes are matched by id.
      boolean takesUndecided = DEFAULT_CHILD.equals(strategy) && parent != null
        && parent.getSplitRule() != null && parent.getSplitRule().getDefaultChild() != null
        && parent.getSplitRule().getDefaultChild().getId() == node.getId();
      Predicate predicate = node.getPredicate();
      // mWithSurrogates is read by holds, exact and known, so it must be set before each form is
      // built. The form without surrogates is child 0.
      builder.mWithSurrogates = false;
      Node without = builder.condition(predicate, takesUndecided);
      builder.mWithSurrogates = true;
      conditions.add(Node.surrogates(without, builder.condition(predicate, takesUndecided)));
    }
    // The root is included as well. Its predicate is true, so the conjunction is unchanged.
    return Node.and(conditions);
  }

  /** @return the node's condition: its predicate holds, or it cannot decide and the node takes that */
  private Node condition(Predicate pPredicate, boolean pTakesUndecided) {
    Node holds = holds(pPredicate);
    if (pTakesUndecided) {
      // For a default child with x < 5, this gives x < 5 OR x is missing.
      return Node.or(holds, Node.not(known(pPredicate)));
    }
    return holds;
  }

  /**
   * @return a condition true where the predicate is true (and not true elsewhere); simpler than
   * {@link #exact(Predicate)}, for where no negation follows
   */
  private Node holds(Predicate pPredicate) {
    String kind = pPredicate.getKind();
    String operator = pPredicate.getOperator();
    List parts = pPredicate.getPredicates();
    // Where no negation follows, "not true" is enough, so and/or need not keep the unknown apart
    // from the false.
    if (Predicate.COMPOUND.equals(kind) && ("and".equals(operator) || "or".equals(operator))) {
      List held = new ArrayList();
      for (int i = 0; i < parts.size(); i++) {
        held.add(holds((Predicate) parts.get(i)));
      }
      return "and".equals(operator) ? Node.and(held) : Node.or(held);
    }
    if (Predicate.COMPOUND.equals(kind) && "surrogate".equals(operator)) {
      if (!mWithSurrogates) {
        return holds((Predicate) parts.get(0));
      }
      List alternatives = new ArrayList();
      List undecided = new ArrayList();
      for (int i = 0; i < parts.size(); i++) {
        Predicate part = (Predicate) parts.get(i);
        // No known() term is needed here. An unknown part is never true, so its alternative is
        // never true either.
        List terms = new ArrayList(undecided);
        terms.add(holds(part));
        alternatives.add(Node.and(terms));
        undecided.add(Node.not(known(part)));
      }
      return Node.or(alternatives);
    }
    // Anything else, such as xor or a simple or set test, needs the exact three-valued form.
    return exact(pPredicate);
  }

  /**
   * @return a condition that is true, false or unknown exactly where the predicate is (the
   * three-valued logic of PMML predicates, which SQL and SPSS syntax share)
   */
  private Node exact(Predicate pPredicate) {
    String kind = pPredicate.getKind();
    String operator = pPredicate.getOperator();
    List parts = pPredicate.getPredicates();
    if (Predicate.TRUE.equals(kind) || Predicate.FALSE.equals(kind)) {
      return Node.constant(Predicate.TRUE.equals(kind));
    }
    if (Predicate.SIMPLE.equals(kind)) {
      Node variable = Node.variable(pPredicate.getField());
      if ("isMissing".equals(operator)) {
        return Node.missing(variable);
      }
      if ("isNotMissing".equals(operator)) {
        return Node.not(Node.missing(variable));
      }
      // A comparison on a missing value is unknown in the target syntax, as in PMML.
      return Node.compare(comparison(operator), variable, value(pPredicate.getField(), pPredicate.getValue()));
    }
    if (Predicate.SET.equals(kind)) {
      List values = new ArrayList();
      for (int i = 0; i < pPredicate.getValues().size(); i++) {
        values.add(value(pPredicate.getField(), (String) pPredicate.getValues().get(i)));
      }
      Node in = Node.in(Node.variable(pPredicate.getField()), values);
      // NOT IN stays unknown on a missing value, as isNotIn does in PMML.
      return "isNotIn".equals(operator) ? Node.not(in) : in;
    }
    if ("surrogate".equals(operator)) {
      if (!mWithSurrogates) {
        return exact((Predicate) parts.get(0));
      }
      // the first predicate that is known decides; the last one is taken as it is, so that the
      // whole stays unknown where no predicate is known
      List alternatives = new ArrayList();
      List undecided = new ArrayList();
      for (int i = 0; i < parts.size(); i++) {
        Predicate part = (Predicate) parts.get(i);
        List terms = new ArrayList(undecided);
        if (i < parts.size() - 1) {
          // Without known(), an unknown earlier part would leave its alternative unknown instead
          // of false, and the OR could not take the false of a later surrogate.
          terms.add(known(part));
        }
        terms.add(exact(part));
        alternatives.add(Node.and(terms));
        undecided.add(Node.not(known(part)));
      }
      return Node.or(alternatives);
    }
    List exacts = new ArrayList();
    for (int i = 0; i < parts.size(); i++) {
      exacts.add(exact((Predicate) parts.get(i)));
    }
    if ("and".equals(operator)) {
      return Node.and(exacts);
    }
    if ("or".equals(operator)) {
      return Node.or(exacts);
    }
    // xor: pairwise, unknown where any part is unknown
    Node result = (Node) exacts.get(0);
    for (int i = 1; i < exacts.size(); i++) {
      Node next = (Node) exacts.get(i);
      result = Node.or(Node.and(result, Node.not(next)), Node.and(Node.not(result), next));
    }
    return result;
  }

  /** @return a condition, never unknown, that is true where the predicate is true or false */
  private Node known(Predicate pPredicate) {
    String kind = pPredicate.getKind();
    String operator = pPredicate.getOperator();
    List parts = pPredicate.getPredicates();
    // && binds tighter than ||. Set tests and comparisons are known exactly where their field is
    // not missing.
    if (Predicate.SET.equals(kind)
        || Predicate.SIMPLE.equals(kind) && !"isMissing".equals(operator) && !"isNotMissing".equals(operator)) {
      return Node.not(Node.missing(Node.variable(pPredicate.getField())));
    }
    // Constants and isMissing/isNotMissing tests are true or false on every record.
    if (!Predicate.COMPOUND.equals(kind)) {
      return Node.constant(true);
    }
    if ("surrogate".equals(operator) && !mWithSurrogates) {
      return known((Predicate) parts.get(0));
    }
    List all = new ArrayList();
    List deciding = new ArrayList();
    for (int i = 0; i < parts.size(); i++) {
      Predicate part = (Predicate) parts.get(i);
      Node known = known(part);
      all.add(known);
      // a false part decides an and, a true part an or
      if ("and".equals(operator)) {
        deciding.add(Node.and(known, Node.not(exact(part))));
      } else if ("or".equals(operator)) {
        deciding.add(Node.and(known, exact(part)));
      }
    }
    // A surrogate predicate is known where any one of its parts is known.
    if ("surrogate".equals(operator)) {
      return Node.or(all);
    }
    // An and/or is also known where all its parts are, e.g. a AND b is known where a is false even
    // though b is missing.
    deciding.add(Node.and(all));
    return Node.or(deciding);
  }

  private static int comparison(String pOperator) {
    if ("equal".equals(pOperator)) {
      return Node.EQUAL;
    }
    if ("notEqual".equals(pOperator)) {
      return Node.NOT_EQUAL;
    }
    if ("lessThan".equals(pOperator)) {
      return Node.LESS;
    }
    if ("lessOrEqual".equals(pOperator)) {
      return Node.LESS_OR_EQUAL;
    }
    if ("greaterThan".equals(pOperator)) {
      return Node.GREATER;
    }
    return Node.GREATER_OR_EQUAL;
  }

  /** @return the value as a number where its variable is numeric and the text is one */
  private Node value(String pField, String pValue) {
    // A value becomes a number only where both hold. A numeric variable with the text "abc" still
    // gets a quoted string literal.
    IVariable variable = mMetadata.getVariable(pField);
    boolean numeric = false;
    if (variable != null && variable.isNumeric()) {
      try {
        new BigDecimal(pValue.trim());
        numeric = true;
      } catch (NumberFormatException e) {
        numeric = false;
      }
    }
    return Node.value(pValue, numeric);
  }
}

package com.qualara.util.expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Title: Node</p>
 * <p>Description: a node of a boolean expression tree: and, or, not, a comparison, a value set
 * test, a missing-value test, the constants true and false, and the leaves for a variable and a
 * value. A comparison or set test on a missing value is neither true nor false (unknown), as in
 * SQL and SPSS syntax; the missing-value test is always true or false. A SURROGATES node holds one
 * condition in two forms, without and with surrogates, and a generator writes one of them.</p>
 */
public class Node {

  /**
   * TRUE and FALSE must stay 0 and 1, because junction takes 1 - neutral as the other constant.
   */
  public static final int TRUE = 0;
  public static final int FALSE = 1;
  /** children: the conditions, at least two */
  public static final int AND = 2;
  public static final int OR = 3;
  /** child: the condition */
  public static final int NOT = 4;
  /** comparisons; children: the variable and the value */
  public static final int EQUAL = 5;
  public static final int NOT_EQUAL = 6;
  public static final int LESS = 7;
  public static final int LESS_OR_EQUAL = 8;
  public static final int GREATER = 9;
  public static final int GREATER_OR_EQUAL = 10;
  /** children: the variable, then the values of the set */
  public static final int IN = 11;
  /** child: the variable */
  public static final int MISSING = 12;
  /** leaf; text: the variable's name */
  public static final int VARIABLE = 13;
  /** leaf; text: the value as the model file writes it */
  public static final int VALUE = 14;
  /** children: the condition without surrogates, the condition with them */
  public static final int SURROGATES = 15;

  private final int mType;
  private final String mText;
  private final boolean mNumeric;
  private final List mChildren;

  /**
   * The factories pass lists of their own, and the wrapper stops changes through the node. A
   * node's equals and hashCode therefore do not change after it is built.
   */
  private Node(int pType, String pText, boolean pNumeric, List pChildren) {
    mType = pType;
    mText = pText;
    mNumeric = pNumeric;
    mChildren = Collections.unmodifiableList(pChildren);
  }

  /** @return one of the type constants above */
  public int getType() {
    return mType;
  }

  /** @return the name of a variable or the text of a value; null for the other types */
  public String getText() {
    return mText;
  }

  /** @return true for a value that is a number */
  public boolean isNumeric() {
    return mNumeric;
  }

  public int getChildCount() {
    return mChildren.size();
  }

  public Node getChild(int pIndex) {
    return (Node) mChildren.get(pIndex);
  }

  /** @return true for an and or an or */
  public boolean isCompound() {
    return mType == AND || mType == OR;
  }

  public static Node constant(boolean pValue) {
    // One shared empty list serves every leaf.
    return new Node(pValue ? TRUE : FALSE, null, false, Collections.EMPTY_LIST);
  }

  public static Node variable(String pName) {
    return new Node(VARIABLE, pName, false, Collections.EMPTY_LIST);
  }

  public static Node value(String pText, boolean pNumeric) {
    return new Node(VALUE, pText, pNumeric, Collections.EMPTY_LIST);
  }

  /**
   * @param pType EQUAL, NOT_EQUAL, LESS, LESS_OR_EQUAL, GREATER or GREATER_OR_EQUAL
   */
  public static Node compare(int pType, Node pVariable, Node pValue) {
    List children = new ArrayList();
    children.add(pVariable);
    children.add(pValue);
    return new Node(pType, null, false, children);
  }

  /**
   * @param pValues the value nodes of the set
   */
  public static Node in(Node pVariable, List pValues) {
    List children = new ArrayList();
    children.add(pVariable);
    children.addAll(pValues);
    return new Node(IN, null, false, children);
  }

  public static Node missing(Node pVariable) {
    return new Node(MISSING, null, false, Collections.singletonList(pVariable));
  }

  /**
   * @return the negation; constants flip, a double negation cancels and the negation of an and
   * or an or is the or or the and of the negations
   */
  public static Node not(Node pNode) {
    if (pNode.mType == TRUE || pNode.mType == FALSE) {
      // TRUE gives FALSE and FALSE gives TRUE.
      return constant(pNode.mType == FALSE);
    }
    if (pNode.mType == NOT) {
      // not(not x) is x.
      return pNode.getChild(0);
    }
    // De Morgan: not(a and b) is (not a) or (not b). The or and the and simplify the negated parts
    // again.
    if (pNode.isCompound()) {
      List negations = new ArrayList();
      for (int i = 0; i < pNode.getChildCount(); i++) {
        negations.add(not(pNode.getChild(i)));
      }
      return pNode.mType == AND ? or(negations) : and(negations);
    }
    // Comparisons, set and missing tests and leaves are wrapped as they are.
    return new Node(NOT, null, false, Collections.singletonList(pNode));
  }

  public static Node and(Node pFirst, Node pSecond) {
    return and(List.of(pFirst, pSecond));
  }

  public static Node or(Node pFirst, Node pSecond) {
    return or(List.of(pFirst, pSecond));
  }

  /**
   * @param pNodes the conditions
   * @return their conjunction: nested ands are flattened, true and repeated conditions are left
   * out, false or a condition beside its negation gives false, and no condition gives true
   */
  public static Node and(List pNodes) {
    return junction(AND, pNodes);
  }

  /**
   * @param pNodes the conditions
   * @return their disjunction, simplified as {@link #and(List)} is with the constants' roles
   * swapped
   */
  public static Node or(List pNodes) {
    return junction(OR, pNodes);
  }

  private static Node junction(int pType, List pNodes) {
    // TRUE for an and, FALSE for an or. The other constant, 1 - neutral, decides the whole
    // junction.
    int neutral = pType == AND ? TRUE : FALSE;
    List children = new ArrayList();
    for (int i = 0; i < pNodes.size(); i++) {
      Node node = (Node) pNodes.get(i);
      // Children of the same type are taken in place of their parent. One level is enough, because
      // junction never builds a child of its own type.
      List parts = node.mType == pType ? node.mChildren : Collections.singletonList(node);
      for (int j = 0; j < parts.size(); j++) {
        Node part = (Node) parts.get(j);
        // Each part is checked against all earlier ones, so any condition beside its negation is
        // caught, whichever comes first.
        if (part.mType == 1 - neutral || children.contains(not(part))) {
          return constant(pType == OR);
        }
        // Repeats are found by equals, so structurally equal conditions count once.
        if (part.mType != neutral && !children.contains(part)) {
          children.add(part);
        }
      }
    }
    // An and of nothing is true, and an or of nothing is false.
    if (children.isEmpty()) {
      return constant(pType == AND);
    }
    // A single condition is returned bare, so an and or an or built here always has two or more
    // children.
    if (children.size() == 1) {
      return (Node) children.get(0);
    }
    return new Node(pType, null, false, children);
  }

  /**
   * @param pWithout the condition without surrogates
   * @param pWith the condition with surrogates
   * @return a node holding both, or the one condition if they are the same
   */
  public static Node surrogates(Node pWithout, Node pWith) {
    // When both forms are equal there is only one form to write.
    if (pWithout.equals(pWith)) {
      return pWith;
    }
    return new Node(SURROGATES, null, false, List.of(pWithout, pWith));
  }

  public boolean equals(Object pOther) {
    if (!(pOther instanceof Node)) {
      return false;
    }
    Node other = (Node) pOther;
    // Structural equality: List.equals compares the children in order, one by one.
    return mType == other.mType && mNumeric == other.mNumeric
      && (mText == null ? other.mText == null : mText.equals(other.mText))
      && mChildren.equals(other.mChildren);
  }

  public int hashCode() {
    // Equal nodes give equal hashes. mNumeric is left out of the hash, which only makes more
    // hashes collide.
    return mType * 31 + (mText == null ? 0 : mText.hashCode()) + mChildren.hashCode();
  }
}

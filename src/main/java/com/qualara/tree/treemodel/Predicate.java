package com.qualara.tree.treemodel;

import java.util.Collections;
import java.util.List;

/**
 * <p>Title: Predicate</p>
 * <p>Description: the condition of a tree node, as its PMML predicate states it: True, False, a
 * SimplePredicate (field, operator, value), a SimpleSetPredicate (field, isIn or isNotIn, values)
 * or a CompoundPredicate (and, or, xor or surrogate over its predicates)</p>
 */
public class Predicate {

  /**
   * The PMML element names, compared against prefix-stripped names by the reader and the dump.
   */
  public static final String TRUE = "True";
  public static final String FALSE = "False";
  public static final String SIMPLE = "SimplePredicate";
  public static final String SET = "SimpleSetPredicate";
  public static final String COMPOUND = "CompoundPredicate";

  private final String mKind;
  private final String mField;
  private final String mOperator;
  private final String mValue;
  private final List mValues;
  private final List mPredicates;

  /**
   * @param pKind one of the kinds above
   * @param pField the field of a simple or set predicate, else null
   * @param pOperator the PMML operator (equal, notEqual, lessThan, lessOrEqual, greaterThan,
   * greaterOrEqual, isMissing, isNotMissing), set operator (isIn, isNotIn) or boolean operator
   * (and, or, xor, surrogate); null for True and False
   * @param pValue the value of a simple predicate, else null
   * @param pValues the String values of a set predicate, else null
   * @param pPredicates the Predicates of a compound predicate, else null
   */
  public Predicate(String pKind, String pField, String pOperator, String pValue, List pValues, List pPredicates) {
    mKind = pKind;
    mField = pField;
    mOperator = pOperator;
    mValue = pValue;
    // unmodifiableList wraps the caller's list without copying, so later changes to that list
    // still show through. An absent list gives the shared empty list, never null.
    mValues = pValues == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(pValues);
    // The same holds for the inner predicates. getPredicates() never returns null, so callers can
    // loop without checking.
    mPredicates = pPredicates == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(pPredicates);
  }

  public String getKind() {
    return mKind;
  }

  public String getField() {
    return mField;
  }

  public String getOperator() {
    return mOperator;
  }

  public String getValue() {
    return mValue;
  }

  /** @return the set predicate's values (Strings); empty for the other kinds */
  public List getValues() {
    return mValues;
  }

  /** @return the compound predicate's predicates, in order; empty for the other kinds */
  public List getPredicates() {
    return mPredicates;
  }
}

package com.qualara.tree.treemodel;

import java.util.List;

/**
 * <p>Title: IVariable</p>
 * <p>Description: a variable (PMML data field) of a tree model</p>
 */
public interface IVariable {

  /** Sort orders of {@link #getValidValueNames(short)}. */
  public static final short SORT_NONE = 0;
  /**
   * Values 1 and 2 order by value, 3 and 4 by label, each pair ascending then descending. The
   * parameter is a short, so a bare int literal such as 1 does not compile as an argument. Pass
   * these constants or cast.
   */
  public static final short SORT_VALUE_ASCENDING = 1;
  public static final short SORT_VALUE_DESCENDING = 2;
  public static final short SORT_LABEL_ASCENDING = 3;
  public static final short SORT_LABEL_DESCENDING = 4;

  /** @return the field's name */
  public String getName();

  /** @return the variable label (the field's displayName), or null if it has none */
  public String getLabel();

  /**
   * @param pValue one of the field's values
   * @return the value label (the Value's displayValue), or null if it has none
   */
  public String getValueLabel(String pValue);

  /** @return true for a numeric data type (integer, float, double) */
  public boolean isNumeric();

  /** @return true for a categorical or ordinal field, false for a continuous one */
  public boolean isCategorical();

  /** @return the valid values in the order of the model file; null if the field lists none */
  public String[] getValidValueNames();

  /**
   * @param pSortOrder one of the SORT_ constants; an unknown one keeps the file's order
   * @return the valid values in that order (labels compare where a value has one); null if the
   * field lists none
   */
  public String[] getValidValueNames(short pSortOrder);

  /**
   * @return the valid values' labels (a value's label, or the value where it has none), in the
   * order of {@link #getValidValueNames()}
   */
  public List getCategories();
}

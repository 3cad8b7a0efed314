package com.qualara.tree.treemodel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>Title: Variable</p>
 * <p>Description: a data field of the PMML data dictionary: name, display name, type and valid
 * values with their display values</p>
 */
class Variable implements IVariable {

  private final String mName;
  private final String mLabel;
  private final boolean mNumeric;
  private final boolean mCategorical;
  private final String[] mValues;
  private final Map mValueLabels;
  private final Collator mCollator;

  /**
   * @param pValues the valid values in file order, or null if the field lists none
   * @param pValueLabels value to display value, for the values that have one
   * @param pLocale orders the labels; null for the default locale
   */
  Variable(String pName, String pLabel, boolean pNumeric, boolean pCategorical, String[] pValues, Map pValueLabels, Locale pLocale) {
    mName = pName;
    mLabel = pLabel;
    mNumeric = pNumeric;
    mCategorical = pCategorical;
    mValues = pValues;
    mValueLabels = pValueLabels;
    // Label sorts compare by this collator, so the order follows the locale's rules rather than
    // character codes.
    mCollator = Collator.getInstance(pLocale == null ? Locale.getDefault() : pLocale);
  }

  public String getName() {
    return mName;
  }

  public String getLabel() {
    return mLabel;
  }

  public String getValueLabel(String pValue) {
    // A value without a display value gives null; labelOrValue falls back to the value itself.
    return (String) mValueLabels.get(pValue);
  }

  public boolean isNumeric() {
    return mNumeric;
  }

  public boolean isCategorical() {
    return mCategorical;
  }

  public String[] getValidValueNames() {
    // A copy, so callers cannot change the file order held here.
    return mValues == null ? null : (String[]) mValues.clone();
  }

  public String[] getValidValueNames(short pSortOrder) {
    if (mValues == null) {
      return null;
    }
    // Sorting a copy leaves the file order for the calls without a sort order.
    String[] values = (String[]) mValues.clone();
    // Numeric fields compare as numbers, so "9" comes before "10"; as strings "10" would come
    // first.
    Comparator<String> byValue = mNumeric ? Variable::compareNumbers : Comparator.naturalOrder();
    // A value without a label is ordered by its own text among the labels.
    Comparator<String> byLabel = (a, b) -> mCollator.compare(labelOrValue(a), labelOrValue(b));
    switch (pSortOrder) {
      case SORT_VALUE_ASCENDING:
        Arrays.sort(values, byValue);
        break;
      case SORT_VALUE_DESCENDING:
        Arrays.sort(values, byValue.reversed());
        break;
      case SORT_LABEL_ASCENDING:
        Arrays.sort(values, byLabel);
        break;
      case SORT_LABEL_DESCENDING:
        Arrays.sort(values, byLabel.reversed());
        break;
      // An unknown sort order keeps the file order.
      default:
        break;
    }
    return values;
  }

  public List getCategories() {
    List labels = new ArrayList();
    // A field without listed values gives an empty list here, where getValidValueNames gives null.
    for (int i = 0; mValues != null && i < mValues.length; i++) {
      labels.add(labelOrValue(mValues[i]));
    }
    return labels;
  }

  /** @return the value's label, or the value where it has none */
  String labelOrValue(String pValue) {
    String label = getValueLabel(pValue);
    return label == null ? pValue : label;
  }

  /** Compares as numbers where both values are numbers, else as strings. */
  private static int compareNumbers(String pA, String pB) {
    try {
      // Only when both parse does the comparison use numbers: "2" sorts before "10", but "2"
      // against "x" compares as text.
      return Double.compare(Double.parseDouble(pA), Double.parseDouble(pB));
    } catch (NumberFormatException e) {
      return pA.compareTo(pB);
    }
  }
}

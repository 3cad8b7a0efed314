package com.qualara.tree.rules;

import java.util.Locale;

/**
 * <p>Title: RulesExportOptions</p>
 * <p>Description: how the rules are written: with or without surrogates, value labels and
 * variable labels, and the locale of the numbers that people read (the comments); the conditions
 * keep the number format of their syntax</p>
 */
public class RulesExportOptions {

  /**
   * This is read once, when the options are made. A later change of the default locale does not
   * reach them.
   */
  private Locale mNumericLocale = Locale.getDefault();
  /**
   * The rule holds both forms, so this flag only chooses which one is written. Labels are off by
   * default.
   */
  private boolean mWithSurrogates = true;
  private boolean mWithValueLabels = false;
  private boolean mWithVariableLabels = false;

  public Locale getNumericLocale() {
    return mNumericLocale;
  }

  public void setNumericLocale(Locale pLocale) {
    mNumericLocale = pLocale;
  }

  /** @return true (the default) to write the surrogates that decide when a predictor is missing */
  public boolean isWithSurrogates() {
    return mWithSurrogates;
  }

  public void setWithSurrogates(boolean pWithSurrogates) {
    mWithSurrogates = pWithSurrogates;
  }

  /** @return true to write the values' labels as comments beside them */
  public boolean isWithValueLabels() {
    return mWithValueLabels;
  }

  public void setWithValueLabels(boolean pWithValueLabels) {
    mWithValueLabels = pWithValueLabels;
  }

  /** @return true to write the variables' labels as comments beside their names */
  public boolean isWithVariableLabels() {
    return mWithVariableLabels;
  }

  public void setWithVariableLabels(boolean pWithVariableLabels) {
    mWithVariableLabels = pWithVariableLabels;
  }
}

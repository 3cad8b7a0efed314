package com.qualara.modelviewer.common.util;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

import java.awt.FontMetrics;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>Title: ViewerUtil</p>
 */
public class ViewerUtil {
  /**
   * Values beyond plus or minus 1e08 switch getDecimalFormat to scientific notation.
   */
  public static final double VWR_MAX_NON_E_DOUBLE_VAL = 1e08;
  public static final double VWR_MIN_NON_E_DOUBLE_VAL = -1e08;

  public ViewerUtil() {
  }

  /**
   * Returns the string with larger width, given the current fontmetrics.
   * @param aString
   * @param string2
   * @param fm
   * @return the wider string, or null if any argument is null
   */
  public static String findBiggerString(String aString, String string2, FontMetrics fm) {
    String biggerStr = null;

    if (aString != null && string2 != null && fm != null) {
      int length1 = fm.stringWidth(aString);
      int length2 = fm.stringWidth(string2);
      // On equal widths string2 wins, because only a strictly greater width picks aString.
      if (length1 > length2)
        biggerStr = aString;
      else
        biggerStr = string2;
    }

    return biggerStr;
  }

  /**
   * Returns the portion of the input string before decimal:
   * For number 123.45, if the decimal string is ".", then this function returns 123.
   *
   * The decimal separator is taken from the given locale.
   */
  public static String getBeforeDecimal(String inputStr, Locale loc)
  {
    String outStr = new String();
    DecimalFormat dformat = (DecimalFormat)(DecimalFormat.getNumberInstance(loc));

    // The separator comes from the locale, so "123,45" splits at the comma under a comma-decimal
    // locale such as Locale.FRANCE.
    char decChar = dformat.getDecimalFormatSymbols().getDecimalSeparator();

    // A null inputStr throws NullPointerException here; only the first separator counts.
    int decimal = inputStr.indexOf(String.valueOf(decChar));

    if (decimal >= 0)
      outStr = inputStr.substring(0, decimal);
    else
      outStr = inputStr; //no decimal, return as - is

    return outStr;
  }

  public static String getString(ResourceBundle bundle, String key) {

    try {
      return bundle.getString(key);
    }
    catch (MissingResourceException e) {
      // Wraps the missing key in the viewer's own exception with a null message so callers need
      // handle only ModelViewerException.
      throw new ModelViewerException(null, e);
    }

  }

  /**
   * Returns the portion of the input string from the decimal on:
   * For number 123.45, if the decimal string is ".", then this function returns .45.
   * If there is no decimal, or nothing follows it, "" is returned.
   *
   * The decimal separator is taken from the given locale.
   */
  public static String getFromDecimal(String inputStr, Locale loc)
  {
    String outStr = new String();
    DecimalFormat dformat = (DecimalFormat)(DecimalFormat.getNumberInstance(loc));

    char decChar = dformat.getDecimalFormatSymbols().getDecimalSeparator();

    int decimal = inputStr.indexOf(String.valueOf(decChar));

    if (decimal >= 0)
      outStr = inputStr.substring(decimal);
    else
      outStr = ""; //no decimal, return an empty string

    // A bare trailing separator, as in "123.", yields "" rather than ".".
    if ( outStr.equals(String.valueOf(dformat.getDecimalFormatSymbols().getDecimalSeparator()))) {
      outStr = "";
    }

    return outStr;
  }

  public static DecimalFormat getDecimalFormat(int pRound, Double aParamVal, Locale loc) {
    //Let's apply the pattern of "0.ddd", where ddd is the number of digits after decimal
    String helpPattern = "0.";
    // Unboxing a null aParamVal throws NullPointerException here; getFormattedString checks for
    // null before calling.
    if ((aParamVal > VWR_MAX_NON_E_DOUBLE_VAL) || (aParamVal < VWR_MIN_NON_E_DOUBLE_VAL)) {
      // Scientific values ignore pRound: 2.5e9 becomes pattern "0.0E0" and prints "2.5E9".
      helpPattern += "0E0";
    }
    else {
      // pRound 2 gives "0.00", so 3.14159 prints "3.14"; zero or negative pRound leaves "0.".
      for (int i = 0;i < pRound;i++) {
        helpPattern += "0";
      }

    }
    DecimalFormat helpDecimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(loc);
    helpDecimalFormat.applyPattern(helpPattern);

    // if the number of decimals indicated is zero, don't end the display with a decimal separator
    if ( pRound == 0 ) {
      // Stops the "0." pattern from printing "3." when no decimals are wanted.
      helpDecimalFormat.setDecimalSeparatorAlwaysShown(false);
    }
    return helpDecimalFormat;
  }

  public static String getFormattedString(double d, int pRound, Locale loc) {
    return getFormattedString(new Double(d),pRound,loc);
  }

  public static String getFormattedString(Double aParamVal, int pRound, Locale loc) {
    if (aParamVal == null) {
      return ""; //just return an empty string instead
    }
    return getDecimalFormat(pRound,aParamVal,loc).format(aParamVal);
  }

  public static String getFormattedStringWithDecimalFormat(Double aParamVal, DecimalFormat helpDecimalFormat) {

    if (aParamVal == null || helpDecimalFormat == null) {
      return ""; //just return an empty string instead
    }
    return helpDecimalFormat.format(aParamVal);
  }

}

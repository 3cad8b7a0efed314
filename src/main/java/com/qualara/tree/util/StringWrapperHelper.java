package com.qualara.tree.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.Locale;

/**
 * <p>Title: StringWrapperHelper</p>
 * <p>Description: wraps label texts into lines of a given width</p>
 */
public class StringWrapperHelper {

  /**
   * @return the text broken at word boundaries into lines no wider than pMaxWidth (a single
   * word wider than that stands on a line of its own)
   */
  public static String[] textToWrappedLines(String pText, Font pFont, int pMaxWidth, Locale pLocale, FontRenderContext pFrc) {
    throw new UnsupportedOperationException("to be written: the tree model issue");
  }
}

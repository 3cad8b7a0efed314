package com.qualara.tree.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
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
    // A line instance marks the places a line may break. Each segment keeps its trailing blanks.
    BreakIterator breaks = BreakIterator.getLineInstance(pLocale == null ? Locale.getDefault() : pLocale);
    breaks.setText(pText);
    List lines = new ArrayList();
    String line = "";
    // Each pass takes the segment between two consecutive break positions.
    for (int start = breaks.first(), end = breaks.next(); end != BreakIterator.DONE; start = end, end = breaks.next()) {
      String word = pText.substring(start, end);
      // A line's trailing blanks do not count towards its width.
      String longer = (line + word).stripTrailing();
      // The first segment of a line is always taken, however wide, so every pass makes progress.
      if (!line.isEmpty() && pFont.getStringBounds(longer, pFrc).getWidth() > pMaxWidth) {
        lines.add(line.stripTrailing());
        line = word;
      } else {
        line += word;
      }
    }
    // The last line is always added, so an empty text gives one empty line.
    lines.add(line.stripTrailing());
    return (String[]) lines.toArray(new String[0]);
  }
}

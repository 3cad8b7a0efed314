/*
 * Holds Japanese text, written as Unicode escapes, for the print preview's print, close and zoom
 * controls and their tooltips. ResourceBundle.getBundle chooses it for Japanese locales through
 * the _ja suffix.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

public class PrintUtilRes_ja extends ListResourceBundle {
  /**
   * The escapes keep the source ASCII-only. Each key matches the sibling bundles, and the zoom
   * percentages stay as plain digits.
   */
  static final Object[][] contents = new String[][] {
                                    {"IDS_PRINT", "\u5370\u5237"},
                                    {"IDS_PRINT_TIP", "\u30d7\u30ec\u30d3\u30e5\u30fc\u306e\u5185\u5bb9\u3092\u5370\u5237"},
                                    {"IDS_CLOSE", "\u9589\u3058\u308b"},
                                    {"IDS_CLOSE_TIP", "\u30d7\u30ec\u30d3\u30e5\u30fc\u3092\u9589\u3058\u308b"},
                                    {"IDS_ZOOM_10", "10 %"},
                                    {"IDS_ZOOM_25", "25 %"},
                                    {"IDS_ZOOM_50", "50 %"},
                                    {"IDS_ZOOM_100", "100 %"},
                                    {"IDS_ZOOM_TIP", "\u30ba\u30fc\u30e0"}
                                    };

    public Object[][] getContents() {
      return contents;
    }
}

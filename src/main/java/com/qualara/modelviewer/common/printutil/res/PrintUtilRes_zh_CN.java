/*
 * Holds Chinese text, as Unicode escapes, for the print preview's print, close and zoom controls
 * and their tooltips. ResourceBundle.getBundle matches it through the zh_CN language-and-country
 * suffix of the class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

public class PrintUtilRes_zh_CN extends ListResourceBundle {
  /**
   * The labels and tooltips are escaped text, while the zoom percentages stay as plain digits like
   * the other bundles.
   */
  static final Object[][] contents = new String[][] {
                                    {"IDS_PRINT", "\u6253\u5370"},
                                    {"IDS_PRINT_TIP", "\u6253\u5370\u9884\u89c8\u5185\u5bb9"},
                                    {"IDS_CLOSE", "\u5173\u95ed(C)"},
                                    {"IDS_CLOSE_TIP", "\u5173\u95ed\u9884\u89c8"},
                                    {"IDS_ZOOM_10", "10 %"},
                                    {"IDS_ZOOM_25", "25 %"},
                                    {"IDS_ZOOM_50", "50 %"},
                                    {"IDS_ZOOM_100", "100 %"},
                                    {"IDS_ZOOM_TIP", "\u7f29\u653e"}
                                    };

    public Object[][] getContents() {
      return contents;
    }
}

/*
 * Holds Italian text for the print preview's print, close and zoom controls and their tooltips.
 * ResourceBundle.getBundle chooses it for Italian locales from the _it class-name suffix.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

public class PrintUtilRes_it extends ListResourceBundle {
  /**
   * The zoom labels here put no space before the percent sign, unlike the Spanish, French,
   * Japanese and Chinese tables.
   */
  static final Object[][] contents = new String[][] {
                                    {"IDS_PRINT", "Stampa"},
                                    {"IDS_PRINT_TIP", "Stampa il contenuto dell'anteprima"},
                                    {"IDS_CLOSE", "Chiudi"},
                                    {"IDS_CLOSE_TIP", "Chiude l'anteprima"},
                                    {"IDS_ZOOM_10", "10%"},
                                    {"IDS_ZOOM_25", "25%"},
                                    {"IDS_ZOOM_50", "50%"},
                                    {"IDS_ZOOM_100", "100%"},
                                    {"IDS_ZOOM_TIP", "Zoom"}
                                    };

    public Object[][] getContents() {
      return contents;
    }
}

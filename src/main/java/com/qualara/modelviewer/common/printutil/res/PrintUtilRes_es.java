/*
 * Holds Spanish text for the print preview's print, close and zoom controls and their tooltips.
 * ResourceBundle.getBundle selects this ListResourceBundle for Spanish locales by the _es suffix
 * of its class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

public class PrintUtilRes_es extends ListResourceBundle {
  /**
   * Each row is a key followed by its text. The keys match the sibling locale bundles, so one
   * lookup key works in every language.
   */
  static final Object[][] contents = new String[][] {
                                    {"IDS_PRINT", "Imprimir"},
                                    {"IDS_PRINT_TIP", "Imprimir el contenido de la presentaci\u00f3n preliminar"},
                                    {"IDS_CLOSE", "Cerrar"},
                                    {"IDS_CLOSE_TIP", "Cerrar la presentaci\u00f3n preliminar"},
                                    {"IDS_ZOOM_10", "10 %"},
                                    {"IDS_ZOOM_25", "25 %"},
                                    {"IDS_ZOOM_50", "50 %"},
                                    {"IDS_ZOOM_100", "100 %"},
                                    {"IDS_ZOOM_TIP", "Zoom"}
                                    };

    public Object[][] getContents() {
      return contents;
    }
}

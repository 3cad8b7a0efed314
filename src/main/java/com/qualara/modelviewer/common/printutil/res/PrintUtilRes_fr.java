/*
 * Holds French text for the print preview's print, close and zoom controls and their tooltips.
 * ResourceBundle.getBundle picks it for French locales through the _fr suffix of the class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

public class PrintUtilRes_fr extends ListResourceBundle {
  static final Object[][] contents = new String[][] {
                                    {"IDS_PRINT", "Imprimer"},
                                    {"IDS_PRINT_TIP", "Imprimer le contenu pr\u00e9c\u00e9dent"},
                                    {"IDS_CLOSE", "Fermer"},
                                    {"IDS_CLOSE_TIP", "Fermer l'aper\u00e7u"},
                                    {"IDS_ZOOM_10", "10 %"},
                                    {"IDS_ZOOM_25", "25 %"},
                                    {"IDS_ZOOM_50", "50 %"},
                                    {"IDS_ZOOM_100", "100 %"},
                                    {"IDS_ZOOM_TIP", "Zoom"}
                                    };

    /**
     * Returns the static table above, which ListResourceBundle reads to answer getString lookups
     * by key.
     */
    public Object[][] getContents() {
      return contents;
    }
}

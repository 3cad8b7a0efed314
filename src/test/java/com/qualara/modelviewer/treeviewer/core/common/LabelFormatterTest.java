/*
 * Loads labels_tree.xml with an English locale and builds a TreeDisplaySettings from the English
 * bundle and a LabelFormatterData over both. It then checks the upper, lower, statistics, currency
 * and date or duration texts that LabelFormatter derives from them. Tests can change the settings
 * freely, because JUnit creates a new instance, and so new fields, for each test method.
 */
package com.qualara.modelviewer.treeviewer.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeViewerException;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.res.TreeViewerRes_de;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

/** Label texts of labels_tree.xml (see its header) in English. */
public class LabelFormatterTest {
    private final ITreeModel model = ATreeModelFactory.createTreeModel("src/test/resources/labels_tree.xml", 0, null, Locale.ENGLISH);
    private final ResourceBundle bundle = TVUtil.getBundle(null, Locale.ENGLISH);
    private final TreeDisplaySettings settings = new TreeDisplaySettings(bundle);
    private final LabelFormatterData data = new LabelFormatterData(model, settings, bundle);

    /**
     * Runs after the field initializers, so the settings already exist when both locales are set.
     */
    public LabelFormatterTest() {
        settings.setLocale(Locale.ENGLISH);
        settings.setNumericLocale(Locale.ENGLISH);
    }

    @Test
    public void theRendererLabelsATreeInGermanWithTheSeparatorOfTheBaseBundle() {
        TreeRenderer tree = new TreeRenderer(null, Locale.GERMAN);
        tree.setTreeModel(ATreeModelFactory.createTreeModel(
                "data/model_viewer/treeviewer/java/test/Data/RegressionPMML/GermanRegression_CART.xml", 0, null, Locale.GERMAN));
        String text = tree.toString();
        // German output uses the decimal comma and <fehlend>, while the separator between values
        // is the base bundle's "; ". The next line confirms the German bundle has no entry of its
        // own, so ResourceBundle lookup falls back to its parent.
        assertTrue(text, text.contains("Upper label for node id:1\n<= 15,5; <fehlend>\nLower label for node id:1\npurpose"));
        assertNull(new TreeViewerRes_de().handleGetObject("NOMINAL_VALUES_SEPARATOR"));
    }

    @Test
    public void rangesAsIntervalsAndOperatorsOrInWordsWithTheirMissingValues() {
        // The root has no upper label.
        assertNull(upper(0));
        assertEquals("[18, 30.25]", upper(1));
        assertEquals("(30.25, 50); <missing>", upper(2));
        assertEquals("< 18; >= 50; <missing>", upper(3));

        settings.setPrecisionPredictorRange("age", 0);
        // With precision 0 the bound 30.25 shows as 30, and the friendlier display spells
        // operators out in words around quoted values.
        settings.getCustomSettings().showFriendlierRangeDisplay(true);
        assertEquals("\"18\" through \"30\"", upper(1));
        assertEquals("Higher than \"30\" up to \"50\"; <missing>", upper(2));
        assertEquals("Less than \"18\"; \"50\" or higher; <missing>", upper(3));
    }

    @Test
    public void setsShowValuesOrValueLabelsTheRestOfAnExcludedSetAndTheDefaultChildsMissingValues() {
        assertEquals("North; East; <missing>", upper(4));
        assertEquals("South", upper(5));
        assertNull(upper(6));

        // With value labels off, the category codes are shown instead of their labels.
        settings.getCustomSettings().setValueDisplayLabels(false);
        assertEquals("1; 3; <missing>", upper(4));
        assertEquals("2", upper(5));
    }

    @Test
    public void lowerLabelsNameThePredictorAndItsStatistics() {
        // Lower labels use the variable label while display labels are on and the variable name
        // once they are off; node 2 has no lower label.
        assertEquals("Age in years", lower(0));
        assertEquals("region", lower(1));
        assertNull(lower(2));
        settings.getCustomSettings().setVariableDisplayLabels(false);
        assertEquals("age", lower(0));

        assertEquals("Improvement=0.046, Adj. P-value=0.001, df=2", LabelFormatter.getPredictorStatistics(model.getTreeNode(0), data));
        assertNull(LabelFormatter.getPredictorStatistics(model.getTreeNode(1), data));
        // fail() throws an AssertionError, which this catch does not take, so only a
        // TreeViewerException lets the test pass; its cause carries the message.
        try {
            lower(5);
            fail();
        } catch (TreeViewerException e) {
            assertEquals("Invalid split of node \"5\". No predictor specified.", e.getCause().getMessage());
        }
    }

    @Test
    public void currencyOnlyForCurrencyVariablesAndDatesOrDurationsBySeconds() {
        assertNull(LabelFormatter.formatCurrency(1234.5, settings, "y"));
        settings.setVariableFormat("y", ITreeDisplaySettings.TV_FORMAT_CURRENCY);
        settings.setCurrencyFormat(NumberFormat.getCurrencyInstance(Locale.US));
        assertEquals("$1,234.50", LabelFormatter.formatCurrency(1234.5, settings, "y"));

        // The results match rounding to the nearest second: 3725.4 becomes 3725, which is 1 hour 2
        // minutes 5 seconds, and -59.6 becomes -60, which is one minute.
        assertEquals("1:02:05", LabelFormatter.formatDateDuration(3725.4, settings, "y"));
        assertEquals("-0:01:00", LabelFormatter.formatDuration(-59.6, settings, "y"));
        settings.setVariableFormat("y", ITreeDisplaySettings.TV_FORMAT_DATE);
        // 86400 seconds is one day, so the date format shows the day after the epoch start. Under
        // the currency format set earlier, the same call gave durations.
        assertEquals("Jan 2, 1970", LabelFormatter.formatDateDuration(86400.0, settings, "y"));
    }

    private String upper(int id) {
        return LabelFormatter.getUpperLabel(model.getTreeNode(id), data);
    }

    private String lower(int id) {
        return LabelFormatter.getLowerLabel(model.getTreeNode(id), data);
    }
}

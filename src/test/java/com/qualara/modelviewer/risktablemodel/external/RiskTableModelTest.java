/*
 * Loads two sample tree models from the Gains test data and builds their misclassification tables
 * with a German locale through ARiskTableModelFactory. The first test shows that showTotals takes
 * effect only at the next update(). That update adds a total row labelled in German and a total
 * column, and a later update removes them again. The second test checks a category that no node
 * predicts.
 */
package com.qualara.modelviewer.risktablemodel.external;

import static org.junit.Assert.assertEquals;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.Locale;

import org.junit.Test;

/** The misclassification table rules on the shipped sample models. */
public class RiskTableModelTest {
    private static final String DATA = "data/model_viewer/treeviewer/java/test/Data/Gains/";

    private static ARiskTableModel table(String name) {
        // Only the table gets a locale; the model is loaded with null where other tests pass a
        // Locale.
        ITreeModel model = ATreeModelFactory.createTreeModel(DATA + name, 0, null, null);
        return ARiskTableModelFactory.createRiskTableModel(model, Locale.GERMAN);
    }

    @Test
    public void totalsAppearAtTheUpdateAfterShowTotals() {
        ARiskTableModel table = table("german/german.xml");
        assertEquals(3, table.getColumnCount());
        assertEquals(177.0, table.getValueAt(2, 1));
        table.showTotals(true);
        assertEquals(3, table.getRowCount());
        // Until this call the table keeps its three rows, even though totals were switched on.
        table.update();
        assertEquals(4, table.getRowCount());
        assertEquals("Gesamt", table.getValueAt(3, 0));
        assertEquals(300.0, table.getValueAt(2, 3));
        assertEquals(204.0, table.getValueAt(3, 2));
        table.showTotals(false);
        table.update();
        assertEquals(3, table.getColumnCount());
    }

    @Test
    public void categoryNeverPredictedKeepsItsRowAndAnEmptyColumn() {
        // Every node of the customers model predicts 0 (No); 147 buyers (1, Yes) are missed.
        ARiskTableModel table = table("customers_model/customers_model_Training.xml");
        // Yes appears both as a row label and as a column heading, and its column holds zeros
        // because no node predicts it.
        assertEquals("Yes", table.getValueAt(0, 1));
        assertEquals("Yes", table.getValueAt(1, 0));
        assertEquals(0.0, table.getValueAt(1, 1));
        assertEquals(0.0, table.getValueAt(2, 1));
        assertEquals(147.0, table.getValueAt(1, 2));
    }
}

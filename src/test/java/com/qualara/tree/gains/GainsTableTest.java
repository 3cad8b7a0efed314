/*
 * Loads sample tree models from the shipped data folder, builds gains tables from them and checks
 * the results. The checks cover row order, the node ids in each row, which columns exist and
 * selected cell values. They span node-by-node, cumulative and percentile tables, a testing-sample
 * table ordered by a training table, and the error status returned for an unknown category or an
 * empty model. The ids helper flattens a table into one string, so a single assertion covers both
 * row order and percentile rows that share nodes.
 */
package com.qualara.tree.gains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.ITreeStatistics;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** The gains rules on the shipped sample models. */
public class GainsTableTest {
    private static final String DATA = "data/model_viewer/treeviewer/java/test/Data/Gains/";

    private static ITreeModel model(String name) {
        return ATreeModelFactory.createTreeModel(DATA + name, 0, null, null);
    }

    private static GainsSettings settings(GainsType type, String category) {
        GainsSettings settings = new GainsSettings();
        settings.setType(type);
        settings.setTargetCategory(category);
        return settings;
    }

    private static String ids(GainsTable table) {
        StringBuilder ids = new StringBuilder();
        for (int row = 0; row < table.getNumRows(); row++) {
            for (int k = 0; k < table.getNumNodes(row); k++) {
                // A semicolon goes before every node but the first of its row, and a space before
                // the first node of every row but the first. For example, rows [7, 8], [8], [8, 5]
                // give "7;8 8 8;5".
                ids.append(k > 0 ? ";" : row > 0 ? " " : "").append(table.getNode(row, k).getId());
            }
        }
        return ids.toString();
    }

    @Test
    public void regressionRowsSortByMeanAndCumulativeMeanIsWeighted() {
        ITreeModel model = model("DemoReg/DemoReg.xml");
        GainsTable nodes = new GainsTable();
        // With default settings the regression rows come out in descending mean order 6, 5, 4, 3,
        // and column 8 holds node 6's mean of 45000.
        assertFalse(nodes.create(new GainsSettings(), model).isError());
        assertEquals("6 5 4 3", ids(nodes));
        assertEquals(45000, nodes.getValue(0, 8), 1e-9);
        // Columns 5 and 9 do not exist for this regression model, and getValue gives null for
        // column 7.
        assertFalse(nodes.hasColumn(5) || nodes.hasColumn(9));
        assertNull(nodes.getValue(0, 7));

        GainsTable cumulative = new GainsTable();
        cumulative.create(settings(GainsType.CUMULATIVE, null), model);
        assertEquals(274, cumulative.getValue(1, 1), 1e-9);
        // Cumulative row 1 spans the first two nodes with 174 and 100 records, so column 1 is 274.
        // Its mean is weighted by node size: (174·45000 + 100·33000) / 274 ≈ 40620.4.
        assertEquals((174 * 45000.0 + 100 * 33000) / 274, cumulative.getValue(1, 8), 1e-9);
        // In the last cumulative row, after all four nodes are included, column 2 reaches 100.
        assertEquals(100, cumulative.getValue(3, 2), 1e-9);
    }

    @Test
    public void percentileRowsShareSplitNodes() {
        GainsTable table = new GainsTable();
        table.create(settings(GainsType.PERCENTILE, "bad"), model("german/german.xml"));
        // Bad by index: node 7 (92 records, 64 bad), 8 (112, 59), 5 (260, 108), ...
        assertEquals(10, table.getNumRows());
        // Row 0 takes node 7's 92 records plus 8 of node 8's 112. Row 1 takes another 100 records
        // of node 8. Row 2 takes node 8's last 4 records and 96 from node 5. This is why node 8
        // appears in three rows.
        assertEquals("7;8 8 8;5", ids(table).substring(0, 9));
        assertFalse(table.hasColumn(1));
        assertEquals(20, table.getValue(1, 3), 1e-9);
        assertEquals(100, table.getValue(1, 4), 1e-9);
        // Row 0's column 5 counts all 64 bad records of node 7, plus node 8's 59 scaled by the
        // share of it taken: 64 + 59·8/112 ≈ 68.21.
        assertEquals(64 + 59 * 8 / 112.0, table.getValue(0, 5), 1e-9);
        // The per-row gain percents in column 6 add up to 100 over all ten rows.
        double gainPercent = 0;
        for (int row = 0; row < 10; row++) {
            gainPercent += table.getValue(row, 6);
        }
        assertEquals(100, gainPercent, 1e-9);
    }

    @Test
    public void referenceTableOrdersTheTestingRows() {
        GainsSettings settings = settings(GainsType.NODE_BY_NODE, "1");
        GainsTable training = new GainsTable();
        training.create(settings, model("customers_model/customers_model_Training.xml"));
        ITreeModel testing = model("customers_model/customers_model_Testing.xml");
        // The testing table built on its own, with the data sample set to TEST, orders its rows 4,
        // 3, 1.
        settings.setDataSample(DataSample.TEST);
        GainsTable own = new GainsTable();
        own.create(settings, testing);
        assertEquals("4 3 1", ids(own));

        settings.setType(GainsType.CUMULATIVE);
        GainsTable table = new GainsTable();
        // The three-argument create takes its row order 3, 4, 1 from the training table rather
        // than the testing table's own order 4, 3, 1.
        assertFalse(table.create(settings, testing, training).isError());
        assertEquals("3 4 1", ids(table));
        assertEquals(190, table.getValue(1, 1), 1e-9);
        // Cumulative row 1 spans nodes 3 and 4 with 190 records, and column 6 is 67/76·100 ≈
        // 88.16.
        assertEquals(67 / 76.0 * 100, table.getValue(1, 6), 1e-9);
    }

    @Test
    public void unknownCategoryOrEmptyModelGivesAnErrorStatus() {
        GainsTable table = new GainsTable();
        // The table is filled first, so the zero row count after the failed create shows that a
        // failure leaves no old rows behind.
        table.create(new GainsSettings(), model("DemoReg/DemoReg.xml"));
        // "maybe" is not a category of the german target, so the status is an error and its text
        // names that category.
        GainsStatus status = table.create(settings(GainsType.NODE_BY_NODE, "maybe"), model("german/german.xml"));
        assertTrue(status.isError());
        assertTrue(status.toString().contains("maybe"));
        assertEquals(0, table.getNumRows());

        // A regression tree whose single node holds no records.
        ITreeModel empty = (ITreeModel) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ITreeModel.class, ITreeStatistics.class,
                ITreeNode.class, IRegInfo.class},
            (proxy, method, args) -> switch (method.getName()) {
                case "getNodes" -> new ITreeNode[] {
                    (ITreeNode) proxy};
                case "getNodeSize", "getMean" -> Double.valueOf(0);
                case "getNumChildren", "getId" -> Integer.valueOf(0);
                case "isClassification" -> Boolean.FALSE;
                default -> proxy;
            });
        // A model whose only node holds zero records gives an error status instead of a table.
        assertTrue(table.create(new GainsSettings(), empty).isError());
    }
}

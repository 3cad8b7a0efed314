/*
 * Writes PMML text to temporary files and reads it through ATreeModelFactory to check the model
 * that results. It covers how predicates, set values, split rules and split statistics are parsed,
 * and which classification and regression values are derived from the counts. It also covers how
 * merged nodes combine counts and deviations, and what errors malformed files give. The last test
 * shows how the factory's model index, encoding name and locale arguments act. DICTIONARY is the
 * shared header: each test appends one or two TreeModel elements and the closing PMML tag.
 */
package com.qualara.tree.treemodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules by which the tree model reads PMML files and computes what follows from them. */
public class TreeModelReadingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The target y has three categories plus a value marked missing. n lists its values as 10, 9,
     * 100, so sorting by value differs from file order. s has no declared values, and x is
     * continuous.
     */
    private static final String DICTIONARY = "<PMML><DataDictionary>"
        + "<DataField name=\"y\" optype=\"categorical\" dataType=\"string\"><Value value=\"a\"/>"
        + "<Value value=\"b\" displayValue=\"Mike\"/><Value value=\"c\" displayValue=\"Alpha\"/><Value value=\"?\" property=\"missing\"/></DataField>"
        + "<DataField name=\"n\" optype=\"continuous\" dataType=\"double\"><Value value=\"10\"/><Value value=\"9\"/><Value value=\"100\"/></DataField>"
        + "<DataField name=\"s\" optype=\"categorical\" dataType=\"string\"/><DataField name=\"x\" optype=\"continuous\" dataType=\"double\"/>"
        + "</DataDictionary>";

    /**
     * The root has 10 records (b 4, a 4, c 2), names node 2 as its default child and carries a
     * chiSquare statistic of 3.5. Node 1 (6 records) has a surrogate of a set predicate on s and x
     * < 1. Node 2 (4 records) takes records where x is missing. The Array mixes a quoted value
     * with a space, an escaped quote, a double space and an unquoted token.
     */
    private static final String CLASSIFICATION = "<TreeModel functionName=\"classification\" missingValueStrategy=\"defaultChild\">"
        + "<MiningSchema><MiningField name=\"y\" usageType=\"target\"/><MiningField name=\"x\"/></MiningSchema>"
        + "<Node id=\"0\" recordCount=\"10\" defaultChild=\"2\"><True/>"
        + "<ScoreDistribution value=\"b\" recordCount=\"4\"/><ScoreDistribution value=\"a\" recordCount=\"4\"/>"
        + "<ScoreDistribution value=\"c\" recordCount=\"2\"/><Extension extender=\"split\" name=\"chiSquare\" value=\"3.5\"/>"
        + "<Node id=\"1\" recordCount=\"6\"><CompoundPredicate booleanOperator=\"surrogate\">"
        + "<SimpleSetPredicate field=\"s\" booleanOperator=\"isNotIn\"><Array type=\"string\">\"p q\" \"r\\\"s\"  t</Array></SimpleSetPredicate>"
        + "<SimplePredicate field=\"x\" operator=\"lessThan\" value=\"1\"/></CompoundPredicate>"
        + "<ScoreDistribution value=\"a\" recordCount=\"1\"/><ScoreDistribution value=\"b\" recordCount=\"5\"/></Node>"
        + "<Node id=\"2\" recordCount=\"4\"><SimplePredicate field=\"x\" operator=\"isMissing\"/>"
        + "<ScoreDistribution value=\"a\" recordCount=\"3\"/><ScoreDistribution value=\"c\" recordCount=\"1\"/></Node></Node></TreeModel>";

    /** Regression: node 1 has no mean Extension (its score is its mean); pStdDev2 is node 2's. */
    private static String regression(String pStdDev2) {
        // The model-level risk 7.5 and seRisk 0.5 sit beside a root of 40 records with mean 12.
        // Node 1 has 30 records, score 10 and stdDev 2; node 2 has 10 records and mean 18. The low
        // and high bin counts differ per node, and node 2 has no low bin.
        return "<TreeModel functionName=\"regression\"><Extension name=\"risk\" value=\"7.5\"/><Extension name=\"seRisk\" value=\"0.5\"/>"
            + "<MiningSchema><MiningField name=\"x\" usageType=\"predicted\"/></MiningSchema>"
            + "<Node id=\"0\" score=\"0\" recordCount=\"40\"><True/><Extension name=\"mean\" value=\"12\"/>"
            + "<Extension extender=\"bin\" name=\"low\" value=\"25\"/><Extension extender=\"bin\" name=\"high\" value=\"15\"/>"
            + "<Extension extender=\"split\" name=\"custom\" value=\"true\"/>"
            + "<Node id=\"1\" score=\"10\" recordCount=\"30\"><SimplePredicate field=\"s\" operator=\"equal\" value=\"u\"/>"
            + "<Extension name=\"stdDev\" value=\"2\"/><Extension extender=\"bin\" name=\"low\" value=\"22\"/>"
            + "<Extension extender=\"bin\" name=\"high\" value=\"8\"/></Node>"
            + "<Node id=\"2\" score=\"18\" recordCount=\"10\"><SimplePredicate field=\"s\" operator=\"notEqual\" value=\"u\"/>"
            + "<Extension name=\"mean\" value=\"18\"/>" + pStdDev2 + "<Extension extender=\"bin\" name=\"high\" value=\"7\"/>"
            + "</Node></Node></TreeModel>";
    }

    private File write(String pText, Charset pCharset) throws Exception {
        // The name uses the number of entries already in the folder, so successive calls in a test
        // write model0.xml, model1.xml and so on instead of colliding.
        File file = tmp.newFile("model" + tmp.getRoot().list().length + ".xml");
        // The text is encoded with the given charset, which lets a test write ISO-8859-1 bytes and
        // then read them back with a matching encoding name.
        Files.write(file.toPath(), pText.getBytes(pCharset));
        return file;
    }

    private ITreeModel read(String pModels) throws Exception {
        // Index 0 picks the first TreeModel, and a null encoding name is passed.
        return ATreeModelFactory.createTreeModel(write(DICTIONARY + pModels + "</PMML>", StandardCharsets.UTF_8).getPath(), 0, null, Locale.ENGLISH);
    }

    @Test
    public void readsSurrogatesSetPredicatesAndDefaultChild() throws Exception {
        ITreeModel model = read(CLASSIFICATION);
        assertEquals("defaultChild", model.getMissingValueStrategy());
        Predicate surrogate = model.getTreeNode(1).getPredicate();
        assertEquals("surrogate", surrogate.getOperator());
        Predicate set = (Predicate) surrogate.getPredicates().get(0);
        assertEquals(Predicate.SET, set.getKind());
        assertEquals("isNotIn", set.getOperator());
        // Quoted values keep their inner space, a backslash-escaped quote becomes a literal quote,
        // extra whitespace between tokens is skipped and the unquoted t is read as it stands.
        assertEquals(Arrays.asList("p q", "r\"s", "t"), set.getValues());
        assertEquals("x", ((Predicate) surrogate.getPredicates().get(1)).getField());
        Predicate missing = model.getTreeNode(2).getPredicate();
        assertEquals("isMissing", missing.getOperator());
        assertNull(missing.getValue());

        // The root's split rule reports s as its predictor and is CATEGORICAL. Its default child
        // resolves to the node object for id 2. Statistics come from the split Extension, an
        // unnamed statistic gives null, and a leaf has no split rule.
        ISplitRule split = model.getRoot().getSplitRule();
        assertEquals("s", split.getPredictor().getName());
        assertEquals(ISplitRule.CATEGORICAL, split.getSplitRuleType());
        assertEquals(model.getTreeNode(2), split.getDefaultChild());
        assertEquals(3.5, split.getStatistic("chiSquare"), 0);
        assertNull(split.getStatistic("pValue"));
        assertNull(model.getTreeNode(1).getSplitRule());
    }

    @Test
    public void classificationValuesAndRiskFollowFromTheCounts() throws Exception {
        ITreeModel model = read(CLASSIFICATION);
        // The root's tie between a and b at 4 records each goes to a, although b is listed first
        // in the node.
        assertEquals("a", model.getRoot().getDominantCategory());
        ITreeNode one = model.getTreeNode(1);
        assertEquals("b", one.getDominantCategory());
        // A category missing from the node's distribution counts as 0, and b's percent is 5/6·100
        // ≈ 83.33.
        assertEquals(0, one.getClsInfo().getCategoryCount("c"), 0);
        assertEquals(500 / 6.0, one.getClsInfo().getCategoryPercent("b"), 1e-9);
        // Node 2 holds 4 of the 10 records, which is 40 percent.
        assertEquals(40, model.getTreeNode(2).getPercentageNodeSize(), 1e-9);
        // The root is level 1, so its child is at level 2.
        assertEquals(2, one.getLevel());
        assertNull(one.getPredicted());
        // Node 1 predicts b and misses 1 record, and node 2 predicts a and misses 1, so risk is
        // 2/10 = 0.2. Its standard error is √(0.2·0.8/10) ≈ 0.1265.
        assertEquals(0.2, model.getStatistics().getRisk(), 1e-9);
        assertEquals(Math.sqrt(0.2 * 0.8 / 10), model.getStatistics().getSEofRisk(), 1e-9);
    }

    @Test
    public void regressionRiskIsThePooledVarianceElseTheFilesRisk() throws Exception {
        ITreeModel model = read(regression("<Extension name=\"stdDev\" value=\"4\"/>"));
        // The pooled variance (30·2² + 10·4²)/40 = 7 replaces the file's risk of 7.5, while the SE
        // of risk is still the file's 0.5.
        assertEquals((30 * 4 + 10 * 16) / 40.0, model.getStatistics().getRisk(), 1e-9);
        assertEquals(0.5, model.getStatistics().getSEofRisk(), 0);
        ITreeNode one = model.getTreeNode(1);
        assertEquals(10, one.getPredicted(), 0);
        // Effect is the node's mean minus its parent's: 10 − 12 = −2. The root has no parent, so
        // its effect is null.
        assertEquals(-2, one.getRegInfo().getEffect(), 1e-9);
        assertNull(model.getRoot().getRegInfo().getEffect());
        assertNull(model.getTreeNode(2).getRegInfo().getBinSize("low"));
        // Bin ids come out in the order low, high.
        assertArrayEquals(new String[] {"low", "high"}, model.getStatistics().getBinIds());
        assertEquals(ISplitRule.CUSTOM, model.getRoot().getSplitRule().getSplitRuleType());

        // Without node 2's stdDev no pooled variance can be formed, so the file's risk of 7.5 is
        // kept.
        assertEquals(7.5, read(regression("")).getStatistics().getRisk(), 0);
    }

    @Test
    public void mergedNodeSumsTheCountsAndPoolsTheDeviation() throws Exception {
        ITreeModel model = read(CLASSIFICATION);
        // Merging nodes 1 and 2 covers all 10 records, and the merged node has id −1, no parent
        // and no children. The counts are summed: a 1+3=4, b 5+0=5 (50 percent), c 1, so b
        // dominates. An unknown id such as 7 makes the factory return null.
        ITreeNode merged = ACumulativeNodeFactory.createCumulativeNode(new int[] {1, 2}, model);
        assertEquals(-1, merged.getId());
        assertNull(merged.getParent());
        assertEquals(0, merged.getNumChildren());
        assertEquals(100, merged.getPercentageNodeSize(), 1e-9);
        assertEquals(4, merged.getClsInfo().getCategoryCount("a"), 0);
        assertEquals(50, merged.getClsInfo().getCategoryPercent("b"), 1e-9);
        assertEquals("b", merged.getDominantCategory());
        assertNull(ACumulativeNodeFactory.createCumulativeNode(new int[] {1, 7}, model));

        model = read(regression("<Extension name=\"stdDev\" value=\"4\"/>"));
        merged = ACumulativeNodeFactory.createCumulativeNode(new int[] {1, 2}, model);
        // The merged mean is (30·10 + 10·18)/40 = 12. The deviation adds each node's squared
        // distance from that mean to its variance: (30·(4+4) + 10·(16+36))/40 = 19, √19 ≈ 4.36.
        // Bins are summed, giving high 8+7=15 and low 22, and a missing stdDev in node 2 makes the
        // merged stdDev null.
        assertEquals(12, merged.getPredicted(), 1e-9);
        assertEquals(Math.sqrt((30 * (4 + 4) + 10 * (16 + 36)) / 40.0), merged.getRegInfo().getStdDev(), 1e-9);
        assertEquals(15, merged.getRegInfo().getBinSize("high"), 0);
        assertEquals(22, merged.getRegInfo().getBinSize("low"), 0);
        assertNull(ACumulativeNodeFactory.createCumulativeNode(new int[] {1, 2}, read(regression(""))).getRegInfo().getStdDev());
    }

    @Test
    public void unreadableFilesNameTheFileAndTheFault() throws Exception {
        // Each case damages one thing in the file and pairs it with a phrase the error message
        // must contain.
        String[][] cases = {
            {"<PMML><TreeModel", "cannot be read as XML"},
            {CLASSIFICATION.replace("usageType=\"target\"", ""), "names no target"},
            {CLASSIFICATION.replace("recordCount=\"6\"", "recordCount=\"six\""), "node 1: the Node recordCount 'six' is not a number"},
            {CLASSIFICATION.replace("id=\"2\"", "id=\"two\""), "id 'two' is not a whole number"},
            {CLASSIFICATION.replace("<True/>", ""), "node 0 has no predicate"}};
        for (int i = 0; i < cases.length; i++) {
            File file = write(DICTIONARY + cases[i][0] + "</PMML>", StandardCharsets.UTF_8);
            try {
                ATreeModelFactory.createTreeModel(file.getPath(), 0, null, null);
                // fail sits inside the try but throws AssertionError, which the TreeModelException
                // handler does not catch, so a file that reads without error fails the test.
                fail(cases[i][1]);
            } catch (TreeModelException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith(file.getPath() + ": "));
                assertTrue(e.getMessage(), e.getMessage().contains(cases[i][1]));
            }
        }
    }

    @Test
    public void theArgumentsChooseTheModelTheEncodingAndTheLabelOrder() throws Exception {
        // The file holds both models in ISO-8859-1, so é is one byte. Index 1 picks the second
        // TreeModel, the regression, and the matching encoding name decodes the label correctly.
        File file = write(DICTIONARY.replace("Mike", "Mik\u00e9") + CLASSIFICATION + regression("") + "</PMML>", StandardCharsets.ISO_8859_1);
        ITreeModel second = ATreeModelFactory.createTreeModel(file.getPath(), 1, "ISO-8859-1", Locale.ENGLISH);
        assertTrue(!second.getStatistics().isClassification());
        assertEquals("Mik\u00e9", second.getMetadata().getVariable("y").getValueLabel("b"));

        IVariable n = read(CLASSIFICATION).getMetadata().getVariable("n");
        // n sorts by numeric value (9, 10, 100), not as text, under which 10 and 100 would come
        // before 9.
        assertArrayEquals(new String[] {"9", "10", "100"}, n.getValidValueNames(IVariable.SORT_VALUE_ASCENDING));
        assertArrayEquals(new String[] {"100", "10", "9"}, n.getValidValueNames(IVariable.SORT_VALUE_DESCENDING));
        IVariable y = read(CLASSIFICATION).getMetadata().getTarget();
        // Label order puts a first, although plain character-code comparison would place both
        // capitalised labels before a. The value marked missing is left out of the value names and
        // the categories.
        assertArrayEquals(new String[] {"a", "c", "b"}, y.getValidValueNames(IVariable.SORT_LABEL_ASCENDING));
        assertArrayEquals(new String[] {"b", "c", "a"}, y.getValidValueNames(IVariable.SORT_LABEL_DESCENDING));
        // getCategories gives each value's label, falling back to the value itself when there is
        // no label, as for a.
        assertEquals(Arrays.asList("a", "Mike", "Alpha"), y.getCategories());
    }
}

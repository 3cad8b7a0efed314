/*
 * Writes small PMML classification models into a temporary folder and builds each node's rule with
 * TreeModelRulesBuilder. It renders the rule both as SQL and in SPSS syntax and compares the two
 * strings with the expected text. The tests cover surrogate predicates with and without the
 * surrogate option, set predicates under the defaultChild and none missing-value strategies, and
 * variable and value labels written as comments. Quotes and a comment terminator inside names,
 * values and labels come out escaped.
 */
package com.qualara.tree.rules;

import static org.junit.Assert.assertEquals;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.util.expression.Node;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules of small models, as SQL and SPSS conditions. */
public class RulesBuilderTest {
    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it afterwards, so each
     * written model file lasts only for its own test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** @return a classification model on age, region and in"come with the given nodes */
    public static String pmml(String strategy, String nodes) {
        return "<PMML version=\"4.1\" xmlns=\"http://www.dmg.org/PMML-4_1\"><Header/><DataDictionary>"
            + "<DataField name=\"age\" displayName=\"Age\" optype=\"continuous\" dataType=\"double\"/>"
            + "<DataField name=\"region\" optype=\"categorical\" dataType=\"string\"><Value value=\"N\" displayValue=\"North\"/>"
            + "<Value value=\"S\" displayValue=\"South */ side\"/><Value value=\"O'Hara\"/></DataField>"
            + "<DataField name=\"in&quot;come\" optype=\"continuous\" dataType=\"double\"/>"
            + "<DataField name=\"risk\" optype=\"categorical\" dataType=\"string\"><Value value=\"a\"/><Value value=\"b\"/></DataField>"
            + "</DataDictionary><TreeModel functionName=\"classification\" missingValueStrategy=\"" + strategy + "\">"
            + "<MiningSchema><MiningField name=\"age\"/><MiningField name=\"region\"/><MiningField name=\"in&quot;come\"/>"
            + "<MiningField name=\"risk\" usageType=\"predicted\"/></MiningSchema>" + nodes + "</TreeModel></PMML>";
    }

    private static String node(int id, String predicate, String children) {
        // Every node gets score a and one record, so only the predicate and the nested children
        // differ between nodes.
        return "<Node id=\"" + id + "\" score=\"a\" recordCount=\"1\">" + predicate + children + "</Node>";
    }

    private static String set(String operator, String values) {
        // The values string goes verbatim into the Array, so each value must be double-quoted and
        // separated by spaces.
        return "<SimpleSetPredicate field=\"region\" booleanOperator=\"" + operator + "\"><Array type=\"string\">"
            + values + "</Array></SimpleSetPredicate>";
    }

    private ITreeModel model(String strategy, String nodes) throws Exception {
        File file = tmp.newFile();
        Files.writeString(file.toPath(), pmml(strategy, nodes));
        return ATreeModelFactory.createTreeModel(file.getPath(), 0, null, Locale.ENGLISH);
    }

    /** @return the node's rule as SQL and as SPSS syntax */
    private static String[] rules(ITreeModel model, int id, RulesExportOptions options) {
        // Both generators render the same rule tree, so any difference between the two strings
        // comes only from the output syntax.
        Node rule = TreeModelRulesBuilder.generateRulesForNode(model, model.getMetadata(), model.getTreeNode(id), options);
        return new String[] {new SQLRulesGenerator(model, model.getMetadata()).generateRules(rule, options),
            new SPSSRulesGenerator(model, model.getMetadata()).generateRules(rule, options)};
    }

    private static void assertRules(String sql, String spss, String[] actual) {
        assertEquals(sql, actual[0]);
        assertEquals(spss, actual[1]);
    }

    @Test
    public void surrogatesDecideInTheirOrderOnlyWithTheOption() throws Exception {
        String surrogate = "<CompoundPredicate booleanOperator=\"surrogate\"><SimplePredicate field=\"age\" operator=\"lessThan\" value=\"30\"/>"
            + set("isIn", "\"N\"") + "<SimplePredicate field=\"in&quot;come\" operator=\"greaterThan\" value=\"5\"/></CompoundPredicate>";
        // an or with a missing-value test is never unknown, so its surrogate never decides
        String orMissing = "<CompoundPredicate booleanOperator=\"surrogate\"><CompoundPredicate booleanOperator=\"or\">" + set("isIn", "\"S\"")
            + "<SimplePredicate field=\"region\" operator=\"isMissing\"/></CompoundPredicate>"
            + "<SimplePredicate field=\"age\" operator=\"equal\" value=\"1\"/></CompoundPredicate>";
        ITreeModel model = model("none", node(1, "<True/>", node(2, surrogate, node(3, orMissing, ""))));
        RulesExportOptions options = new RulesExportOptions();
        // With surrogates, each later predicate applies only when every earlier predicate's field
        // is null. The region test needs age IS NULL, and the income test needs both age and
        // region to be NULL. The quote in in"come is doubled inside the SQL identifier but left
        // bare in SPSS.
        String with = "\"age\" < 30 OR (\"age\" IS NULL AND \"region\" IN ('N'))"
            + " OR (\"age\" IS NULL AND \"region\" IS NULL AND \"in\"\"come\" > 5)";
        assertRules(with, "age < 30 OR (MISSING(age) AND ANY(region, 'N'))"
            + " OR (MISSING(age) AND MISSING(region) AND in\"come > 5)", rules(model, 2, options));
        // Node 3's rule is its parent's rule in parentheses, ANDed with its own or-predicate, and
        // the age = 1 surrogate adds nothing.
        assertEquals("(" + with + ") AND (\"region\" IN ('S') OR \"region\" IS NULL)", rules(model, 3, options)[0]);
        options.setWithSurrogates(false);
        // Without the surrogate option only the primary predicate of the surrogate remains.
        assertRules("\"age\" < 30", "age < 30", rules(model, 2, options));
        assertEquals("\"age\" < 30 AND (\"region\" IN ('S') OR \"region\" IS NULL)", rules(model, 3, options)[0]);
    }

    @Test
    public void setPredicatesAndTheDefaultChildsMissingValues() throws Exception {
        // Node 1 names node 3 as its default child, and node 3's isNotIn set is the complement of
        // node 2's isIn set.
        String nodes = "<Node id=\"1\" score=\"a\" recordCount=\"2\" defaultChild=\"3\"><True/>"
            + node(2, set("isIn", "\"N\" \"S\""), "") + node(3, set("isNotIn", "\"N\" \"S\""), "") + "</Node>";
        ITreeModel model = model("defaultChild", nodes);
        RulesExportOptions options = new RulesExportOptions();
        assertRules("\"region\" IN ('N', 'S')", "ANY(region, 'N', 'S')", rules(model, 2, options));
        // Under defaultChild, records with a missing region go to the default child. So node 3's
        // rule gains an IS NULL / MISSING clause, while node 2's rule stays plain.
        assertRules("\"region\" NOT IN ('N', 'S') OR \"region\" IS NULL", "NOT ANY(region, 'N', 'S') OR MISSING(region)",
            rules(model, 3, options));
        // The same nodes under the none strategy give node 3 no null clause.
        assertRules("\"region\" NOT IN ('N', 'S')", "NOT ANY(region, 'N', 'S')", rules(model("none", nodes), 3, options));
    }

    @Test
    public void labelsAreCommentsAndLiteralsStayValid() throws Exception {
        String nodes = node(1, "<True/>", node(2, "<SimplePredicate field=\"age\" operator=\"lessOrEqual\" value=\"30.5\"/>", "")
            + node(3, set("isIn", "\"S\" \"O'Hara\""), ""));
        ITreeModel model = model("none", nodes);
        RulesExportOptions options = new RulesExportOptions();
        // The French locale changes only the label comment to 30,5. The literal itself stays 30.5,
        // so the rule remains valid syntax.
        options.setNumericLocale(Locale.FRENCH);
        options.setWithValueLabels(true);
        options.setWithVariableLabels(true);
        assertRules("\"age\" /* Age */ <= 30.5 /* 30,5 */", "age /* Age */ <= 30.5 /* 30,5 */", rules(model, 2, options));
        assertRules("\"region\" IN ('S' /* South * / side */, 'O''Hara')", "ANY(region, 'S' /* South * / side */, 'O''Hara')",
            rules(model, 3, options));
        options.setWithValueLabels(false);
        options.setWithVariableLabels(false);
        assertRules("\"age\" <= 30.5", "age <= 30.5", rules(model, 2, options));
    }
}

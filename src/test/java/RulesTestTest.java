/*
 * Runs the RulesTest suite on a data folder holding one valid five-node model and one truncated
 * model in morePMML. It checks that each node of the valid model gets a block with four rule
 * sections, SQL and SPSS, each with and without surrogates. It also checks that the truncated
 * model yields a file naming the exception instead of stopping the run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.rules.RulesBuilderTest;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import junit.framework.TestResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The RulesTest job: one rules file per model of the input folders, on folders the test makes. */
public class RulesTestTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final PrintStream console = System.out;

    /**
     * Resets debug output, System.out and both settings, so nothing from this test carries into
     * the next one.
     */
    @After
    public void restore() {
        System.setOut(console);
        Debug.toggleOutput(false);
        System.clearProperty("qa.data");
        System.clearProperty("qa.share");
    }

    @Test
    public void writesEveryNodesRulesAndTheBrokenModelsFault() throws Exception {
        File data = tmp.newFolder("data");
        System.setProperty("qa.data", data.getPath());
        System.setProperty("qa.share", tmp.newFolder("share").getPath());
        File in = new File(data, "model_components/treemodel/java/test/data");
        new File(in, "morePMML").mkdirs();
        // Node 1 is the root with a True predicate; node 2 (age < 30) has children 4 (region equal
        // to N) and 5 (region not equal to N), and node 3 covers age 30 and over.
        Files.writeString(new File(in, "good.xml").toPath(), RulesBuilderTest.pmml("none",
            "<Node id=\"1\" score=\"a\" recordCount=\"4\"><True/>"
            + "<Node id=\"2\" score=\"a\" recordCount=\"3\"><SimplePredicate field=\"age\" operator=\"lessThan\" value=\"30\"/>"
            + "<Node id=\"4\" score=\"a\" recordCount=\"2\"><SimplePredicate field=\"region\" operator=\"equal\" value=\"N\"/></Node>"
            + "<Node id=\"5\" score=\"a\" recordCount=\"1\"><SimplePredicate field=\"region\" operator=\"notEqual\" value=\"N\"/></Node></Node>"
            + "<Node id=\"3\" score=\"b\" recordCount=\"1\"><SimplePredicate field=\"age\" operator=\"greaterOrEqual\" value=\"30\"/></Node></Node>"));
        Files.writeString(new File(in, "morePMML/broken.xml").toPath(), "<PMML><TreeModel>");

        TestResult result = new TestResult();
        // The job changes System.out, so the console is put back at once, before the files are
        // read.
        RulesTest.suite().run(result);
        System.setOut(console);

        File out = new File(tmp.getRoot(), "share/QA/Projects/ModelViewer/TreeViewer/3.2/TestExecution/Rules");
        String good = Files.readString(new File(out, "good.txt").toPath());
        // The header must match as written, "Staring" included. Five node blocks plus the text
        // before the first header give six pieces.
        String[] blocks = good.split("############### Staring node id: ");
        assertEquals(6, blocks.length);
        for (String title : new String[] {"SQL rules with surrogates", "SPSS rules with surrogates",
                "SQL rules without surrogates", "SPSS rules without surrogates"}) {
            // Each section title appears once per node, so five occurrences split the text into
            // six pieces.
            assertEquals(6, good.split(title).length);
        }
        // The root's True predicate appears in SQL form as "1 = 1".
        assertTrue(blocks[1].startsWith("1\nSQL rules with surrogates:\n\n1 = 1\n"));
        assertTrue(blocks[2].contains("\n\"age\" /* Age */ < 30\n"));
        // The blocks follow the nodes depth first (1, 2, 4, 5, 3), so blocks[3] is node 4: its
        // parent's condition joined by AND to its own. The SQL form quotes names and adds labels
        // in comments, and the SPSS form uses bare names.
        assertTrue(blocks[3].contains("\n\"age\" /* Age */ < 30 AND \"region\" = 'N' /* North */\n"));
        assertTrue(blocks[3].contains("\nage < 30 AND region = 'N'\n"));
        // In the SPSS form, node 5's notEqual becomes ~=.
        assertTrue(blocks[4].contains("\nage < 30 AND region ~= 'N'\n"));
        // The truncated model still gets an output file, which names TreeModelException.
        assertTrue(Files.readString(new File(out, "broken.txt").toPath()).contains("TreeModelException"));
    }
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import junit.framework.TestResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The compare job of QADiffAllTreeModel, on a share folder that the test makes. */
public class QADiffAllTreeModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final PrintStream console = System.out;
    private File root;

    @Before
    public void makeShare() throws Exception {
        System.setProperty("qa.share", tmp.getRoot().getPath());
        root = new File(tmp.getRoot(), "QA/Projects/ModelViewer/TreeViewer/3.0/TestExecution/TreeModel");
        for (String dir : new String[] {"Baseline", "Actual", "mismatch"}) {
            new File(root, dir).mkdirs();
        }
    }

    @After
    public void restore() {
        System.setOut(console);
        System.clearProperty("qa.share");
    }

    private TestResult compare(String baseline, String actual) throws Exception {
        Files.writeString(new File(root, "Baseline/brakes_reg.txt").toPath(), baseline);
        if (actual != null) {
            Files.writeString(new File(root, "Actual/brakes_reg.txt").toPath(), actual);
        }
        TestResult result = new TestResult();
        QADiffAllTreeModel diff = new QADiffAllTreeModel();
        diff.setName("testBrakes_regFromSPSS");
        diff.run(result);
        return result;
    }

    @Test
    public void sameLinesPassAndLeftoverOrMissingLinesFail() throws Exception {
        assertTrue(compare("Node 1\n", " node 1\n").wasSuccessful());
        assertTrue(Files.readString(new File(root, "mismatch/brakes_reg.txt").toPath()).contains("No mismatch found."));

        TestResult longer = compare("Node 1\n", "Node 1\nNode 2\n");
        assertEquals(1, longer.failureCount());
        assertTrue(longer.failures().nextElement().exceptionMessage().startsWith("Mismatch at line number 2"));
        assertEquals(console, System.out);

        new File(root, "Actual/brakes_reg.txt").delete();
        assertEquals(1, compare("Node 1\n", null).failureCount());
        assertTrue(Files.readString(new File(root, "mismatch/brakes_reg.txt").toPath()).contains("FileNotFoundException"));
        assertEquals(console, System.out);
    }
}

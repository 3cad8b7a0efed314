/*
 * Tests the QADiffAllRules and QADiffAllTreeModel compare jobs on Baseline, Actual and mismatch
 * folders built under two fixed paths beneath qa.share. Each case writes the files, then runs one
 * named JUnit 3 method into a TestResult. It then checks the pass or failure, the failure message,
 * the report in mismatch, and that System.out is as it was before the run.
 */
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

/** The compare jobs of QADiffAllRules and QADiffAllTreeModel, on a share folder that the test makes. */
public class QADiffAllRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Captured when the test object is built, before any job runs, so it holds the real console
     * that restore puts back and the tests compare against.
     */
    private final PrintStream console = System.out;
    private File root;
    private File treeModelRoot;

    @Before
    public void makeShare() throws Exception {
        // Set before the folders are made, because the jobs resolve their Baseline, Actual and
        // mismatch paths under this setting.
        System.setProperty("qa.share", tmp.getRoot().getPath());
        root = new File(tmp.getRoot(), "QA/Projects/ModelViewer/TreeViewer/2.0/TestExecution/RulesGenerator");
        treeModelRoot = new File(tmp.getRoot(), "QA/Projects/ModelViewer/TreeViewer/3.0/TestExecution/TreeModel");
        for (String dir : new String[] {"Baseline", "Actual", "mismatch"}) {
            new File(root, dir).mkdirs();
            new File(treeModelRoot, dir).mkdirs();
        }
    }

    @After
    public void restore() {
        System.setOut(console);
        System.clearProperty("qa.share");
    }

    /**
     * A null baseline leaves the Baseline file unwritten, which gives the missing-file case.
     * Running the method through setName and run(result) collects assertion failures in the result
     * instead of throwing them.
     */
    private TestResult compare(String test, String baseline, String actual) throws Exception {
        if (baseline != null) {
            // Files.writeString replaces an existing file, so a second call in the same test
            // compares the new text.
            Files.writeString(new File(root, "Baseline/Testcase1.txt").toPath(), baseline);
        }
        Files.writeString(new File(root, "Actual/Testcase1.txt").toPath(), actual);
        TestResult result = new TestResult();
        QADiffAllRules diff = new QADiffAllRules();
        diff.setName(test);
        diff.run(result);
        return result;
    }

    private String report() throws Exception {
        return Files.readString(new File(root, "mismatch/Testcase1.txt").toPath());
    }

    @Test
    public void matchingFilesReportNoMismatch() throws Exception {
        // These lines differ only in leading or trailing blanks and in letter case, and the job
        // treats them as equal.
        TestResult result = compare("testDiffRulesTestCase1", "a\nB \n", " a\nb\n");
        assertTrue(result.wasSuccessful());
        assertTrue(report().contains("No mismatch found."));
    }

    @Test
    public void differingFilesFailWithTheLineNumber() throws Exception {
        // Lines are numbered from 1, so the differing second line is reported as line number 2.
        TestResult result = compare("testDiffRulesTestCase1", "a\nb\n", "a\nc\n");
        assertEquals(1, result.failureCount());
        assertTrue(result.failures().nextElement().exceptionMessage().startsWith("Mismatch at line number 2"));
    }

    @Test
    public void fileWithExtraLinesFails() throws Exception {
        TestResult result = compare("testDiffRulesTestCase1", "a\nb\n", "a\nb\nc\n");
        assertEquals(1, result.failureCount());
        assertTrue(result.failures().nextElement().exceptionMessage().startsWith("Mismatch at line number 3"));
        assertEquals(1, compare("testDiffRulesTestCase1", "a\nb\n", "a\n").failureCount());
        // Even when the comparison fails, the job must leave System.out as it found it.
        assertEquals(console, System.out);
    }

    @Test
    public void missingFileFailsAndIsReported() throws Exception {
        // Without a baseline, the job records one failure and writes the exception's name into the
        // mismatch report.
        TestResult result = compare("testDiffRulesTestCase1", null, "a\n");
        assertEquals(1, result.failureCount());
        assertTrue(report().contains("FileNotFoundException"));
        assertEquals(console, System.out);
    }

    /**
     * Mirrors compare for the tree model job, except that here the Actual file is optional.
     */
    private TestResult compareTreeModel(String baseline, String actual) throws Exception {
        Files.writeString(new File(treeModelRoot, "Baseline/brakes_reg.txt").toPath(), baseline);
        if (actual != null) {
            Files.writeString(new File(treeModelRoot, "Actual/brakes_reg.txt").toPath(), actual);
        }
        TestResult result = new TestResult();
        QADiffAllTreeModel diff = new QADiffAllTreeModel();
        diff.setName("testBrakes_regFromSPSS");
        diff.run(result);
        return result;
    }

    @Test
    public void treeModelComparePassesSameLinesAndFailsLeftoverOrMissingOnes() throws Exception {
        // "Node 1" and " node 1" count as the same line.
        assertTrue(compareTreeModel("Node 1\n", " node 1\n").wasSuccessful());
        assertTrue(Files.readString(new File(treeModelRoot, "mismatch/brakes_reg.txt").toPath()).contains("No mismatch found."));

        TestResult longer = compareTreeModel("Node 1\n", "Node 1\nNode 2\n");
        assertEquals(1, longer.failureCount());
        assertTrue(longer.failures().nextElement().exceptionMessage().startsWith("Mismatch at line number 2"));
        assertEquals(console, System.out);

        // The earlier call left an Actual file behind, and a null actual does not overwrite it, so
        // it is deleted first.
        new File(treeModelRoot, "Actual/brakes_reg.txt").delete();
        assertEquals(1, compareTreeModel("Node 1\n", null).failureCount());
        assertTrue(Files.readString(new File(treeModelRoot, "mismatch/brakes_reg.txt").toPath()).contains("FileNotFoundException"));
        assertEquals(console, System.out);
    }
}

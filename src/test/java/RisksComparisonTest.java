/*
 * Runs RisksComparison on the sample models, with the share in a temporary folder, and checks the
 * risk reports it writes: the misclassification table and risk estimate for classification trees,
 * and only the risk lines for a regression tree.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import junit.framework.TestCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** RisksComparison as its main runs it, on the shipped sample models. */
public class RisksComparisonTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the given RisksComparison tests, or all of them, and returns the output folder. */
    private File run(String... tests) {
        PrintStream out = System.out;
        System.setProperty("qa.data", new File("data").getAbsolutePath());
        System.setProperty("qa.share", tmp.getRoot().getPath());
        try {
            // With no names, main runs everything. A named method instead runs as its own TestCase
            // through run(), which collects failures in a new TestResult rather than throwing
            // them.
            if (tests.length == 0) {
                RisksComparison.main(new String[0]);
            }
            for (String name : tests) {
                TestCase test = new RisksComparison();
                test.setName(name);
                test.run();
            }
        } finally {
            // Restored in the finally block, so a run that throws cannot leave System.out or the
            // two settings changed.
            System.setOut(out);
            System.clearProperty("qa.data");
            System.clearProperty("qa.share");
        }
        return new File(tmp.getRoot(), "QA/Projects/ModelViewer/TreeViewer/3.0/TestExecution/Risks/Actual");
    }

    @Test
    public void writesTheMisclassificationTableAndRisk() throws Exception {
        File dir = run();
        List<String> german = Files.readAllLines(new File(dir, "german_risks_TV.txt").toPath());
        assertEquals("\tGood\tBad\tTotal\t", german.get(1));
        // Nodes 1, 5 and 6 predict good, 7 and 8 bad: 81 good and 177 bad records misclassified.
        assertEquals("Good\t619.0\t81.0\t700.0\t", german.get(2));
        assertEquals("Total\t796.0\t204.0\t1000.0\t", german.get(4));
        // The risk is the share of misclassified records: (81 + 177) / 1000 = 0.258.
        assertEquals("Risk Estimate: 0.258", german.get(6));
        String customers = Files.readString(new File(dir, "customers_model_risks_TV.txt").toPath());
        // In the customers model, all 76 records of the Yes row fall in the No column.
        assertTrue(customers.contains("Testing Tree\n\tYes\tNo\tTotal\t\nYes\t0.0\t76.0\t76.0\t"));
        assertTrue(Files.readString(new File(dir, "iris_risks_TV.txt").toPath()).contains("iris.xml"));
    }

    @Test
    public void regressionTreeGetsOnlyTheRiskEstimate() throws Exception {
        // The formula sums to 400,000,000 + 235,200,000 + 135,200,000 = 770,400,000, and
        // 770,400,000 / 300 = 2,568,000. TreeStatistics computes the regression risk this way when
        // every terminal node has a standard deviation, and for the standard error it takes the
        // model's seRisk Extension rather than a value derived from counts.
        File dir = run("testRisksFlyingMising");
        // Pooled within-node variance: (100 * 2000^2 + 120 * 1400^2 + 80 * 1300^2) / 300.
        assertEquals(List.of("Training Tree", "", "Risk Estimate: 2568000.0",
            "Standard Error of Risk Estimate: 210000.0"),
            Files.readAllLines(new File(dir, "FlyingMissing_risks_TV.txt").toPath()));
    }
}

/*
 * Runs GainsComparison.main against the sample data folder, with the share in a temporary folder,
 * and checks single lines of the node and percentile reports that it writes. The global settings
 * it changes (streams, default locale, qa.data and qa.share) are put back in a finally block, so a
 * failing run does not leak them into other tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** GainsComparison as its main runs it, on the shipped sample models. */
public class GainsComparisonTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesNodeAndPercentileReports() throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        Locale locale = Locale.getDefault();
        // The path resolves against the working directory, so the test must start where the data
        // folder lies.
        System.setProperty("qa.data", new File("data").getAbsolutePath());
        System.setProperty("qa.share", tmp.getRoot().getPath());
        // The expected lines use US formatting: "1,000" with a grouping comma and "45.7%" with a
        // decimal point.
        Locale.setDefault(Locale.US);
        // The models that are not shipped print their stack traces.
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        try {
            GainsComparison.main(new String[0]);
        } finally {
            System.setOut(out);
            System.setErr(err);
            Locale.setDefault(locale);
            System.clearProperty("qa.data");
            System.clearProperty("qa.share");
        }
        // The reports land under this fixed path beneath the qa.share folder.
        File dir = new File(tmp.getRoot(), "QA/Projects/ModelViewer/TreeViewer/3.0/TestExecution/Gains/Actual");
        List<String> german = Files.readAllLines(new File(dir, "german_nodes_TV.txt").toPath());
        assertEquals("Running target category: Good", german.get(1));
        // Node 1: 457 records, 406 good of 700; the last cumulative row holds all records.
        assertEquals("1\t457\t45.7%\t406\t58.0%\t88.8%\t126.9%\t457\t45.7%\t406\t58.0%\t88.8%\t126.9%\t", german.get(7));
        // In node 1's row, 45.7% is 457 of 1,000 records, 58.0% is 406 of the 700 good, 88.8% is
        // 406/457, and 126.9% is 88.8% over the overall 70.0% good rate. The last cumulative row
        // therefore holds 100.0% of records, a 70.0% rate and an index of 100.0%.
        assertTrue(german.get(11).endsWith("\t1,000\t100.0%\t700\t100.0%\t70.0%\t100.0%\t"));
        List<String> percentile = Files.readAllLines(new File(dir, "german_Percentile_TV.txt").toPath());
        assertEquals("50\t1 ;6\t100\t84\t12.0%\t83.8%\t119.8%\t", percentile.get(10));
        String customers = Files.readString(new File(dir, "customers_model_nodes_TV.txt").toPath());
        assertTrue(customers.contains("Testing Tree"));
        // Regression node rows carry a value formatted with a grouping comma and two decimals.
        assertTrue(Files.readString(new File(dir, "DemoReg_nodes_TV.txt").toPath()).contains("6\t174\t36.7%\t45,000.00\t"));
    }
}

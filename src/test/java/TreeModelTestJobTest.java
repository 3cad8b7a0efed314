/*
 * Runs the JUnit 3 suite from TreeModelTest.suite() against the data folder and a temporary share,
 * both passed through the qa.data and qa.share system properties, with German as the default
 * locale. The result must hold exactly one error, raised for the broken sample file. The dump
 * folder must hold seven files, and their numbers must keep a decimal point even under that
 * locale. restore() runs after each test and clears both properties and resets the locale, because
 * both are JVM-wide.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import junit.framework.TestCase;
import junit.framework.TestFailure;
import junit.framework.TestResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The TreeModelTest job on the shipped sample models, its dumps going to a temporary share. */
public class TreeModelTestJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Captured when the instance is created, before the test changes the default, so restore() can
     * put it back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        System.clearProperty("qa.data");
        System.clearProperty("qa.share");
        Locale.setDefault(locale);
    }

    @Test
    public void dumpsEachSampleModelAndFailsTheBrokenFile() throws Exception {
        System.setProperty("qa.data", "data");
        System.setProperty("qa.share", tmp.getRoot().getPath());
        Locale.setDefault(Locale.GERMANY);
        TestResult result = new TestResult();
        // The suite reports into result rather than throwing, so its failures and errors are
        // counted below.
        TreeModelTest.suite().run(result);

        assertEquals(0, result.failureCount());
        assertEquals(1, result.errorCount());
        TestFailure broken = (TestFailure) result.errors().nextElement();
        assertEquals("broken_noTreeModel.xml", ((TestCase) broken.failedTest()).getName());
        // The assertion message is the reported exception message itself, so a mismatch shows what
        // was actually raised.
        assertTrue(broken.exceptionMessage(), broken.exceptionMessage().matches(".*broken_noTreeModel.xml: .*has no TreeModel"));

        File actual = new File(tmp.getRoot(), "QA/Projects/ModelViewer/TreeViewer/3.1/TestExecution/TreeModel/Actual");
        assertEquals(7, actual.list().length);
        String dump = Files.readString(new File(actual, "customers_nominalTarget.txt").toPath());
        assertTrue(dump.contains("Risk: 0.3700, SE of risk: 0.0341"));
        // The lines are joined with the platform line separator, so the dump is expected to use it
        // between lines.
        assertTrue(dump.contains(String.join(System.lineSeparator(), "Node 1, parent 0, level 2",
                "  Size: 110.0000 (55.0000%)", "  Predicted: basic", "  Category basic: 75.0000 (68.1818%)",
                "  Category plus: 30.0000 (27.2727%)", "  Category premium: 5.0000 (4.5455%)",
                "  Rule: income <= 35000", "  Surrogate 1: age <= 30",
                "  Split on: region, categorical, default child 4", "  improvement: 0.0312")));
    }
}

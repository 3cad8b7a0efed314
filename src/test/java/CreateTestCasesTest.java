/*
 * Checks how CreateTestCases and Common map backslash paths onto local folders. A path starting
 * with one backslash resolves under qa.data, and a double-backslash share path drops its host and
 * resolves under qa.share. Both settings are JVM-wide system properties, so each test points them
 * at temporary folders and clear removes them afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The mapping of the programs' Windows paths onto qa.data and qa.share, as the programs use it. */
public class CreateTestCasesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Without this, a setting left by one test would still redirect paths in the next one, and
     * unsetSettingLeavesThePathAsWritten would not see its paths unchanged.
     */
    @After
    public void clear() {
        System.clearProperty("qa.data");
        System.clearProperty("qa.share");
    }

    @Test
    public void buildTreeAndSharePathsMapOntoTheSettings() throws Exception {
        File data = tmp.newFolder("data");
        File share = tmp.newFolder("share");
        System.setProperty("qa.data", data.getPath());
        System.setProperty("qa.share", share.getPath());
        File in = new File(data, "model_components/treemodel/java/test/data");
        new File(in, "morePMML").mkdirs();
        Files.writeString(new File(in, "brakes_reg.xml").toPath(), "<PMML/>");
        Files.writeString(new File(in, "morePMML/other.xml").toPath(), "<PMML/>");

        // The output path loses its host part and resolves under qa.share, and "txt" replaces the
        // .xml extension in the output names.
        SingleTreeModel[] cases = CreateTestCases.createTestCases(
                "\\model_components\\treemodel\\java\\test\\data",
                "\\\\qa-host2.example\\QA\\Projects\\TreeModel\\Actual", "txt");

        // Only the top-level file becomes a case; other.xml in morePMML does not.
        assertEquals(1, cases.length);
        assertEquals(new File(in, "brakes_reg.xml").getPath(), cases[0].inFile);
        File outDir = new File(share, "QA/Projects/TreeModel/Actual");
        assertEquals(new File(outDir, "brakes_reg.txt").getPath(), cases[0].outFile);
        // The call creates the output folder itself.
        assertTrue(outDir.isDirectory());

        PrintStream out = new Common().createTextOutFile("\\\\qa-server.example\\QA\\Gains\\Actual", "\\german_nodes_TV", "txt");
        out.println("x");
        out.close();
        assertTrue(new File(share, "QA/Gains/Actual/german_nodes_TV.txt").isFile());
    }

    @Test
    public void unsetSettingLeavesThePathAsWritten() {
        assertEquals("\\\\host\\QA\\x", Common.localPath("\\\\host\\QA\\x"));
        assertEquals("\\a\\b", Common.localPath("\\a\\b"));
    }
}

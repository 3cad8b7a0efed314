import com.qualara.tree.debug.Debug;
import com.qualara.tree.rules.IConcreteRulesGenerator;
import com.qualara.tree.rules.RulesExportOptions;
import com.qualara.tree.rules.SPSSRulesGenerator;
import com.qualara.tree.rules.SQLRulesGenerator;
import com.qualara.tree.rules.TreeModelRulesBuilder;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.exceptions.TreeModelException;
import com.qualara.util.expression.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/*==============================================================
 * testing rules generation
 *==============================================================*/

public class RulesTest extends TestCase {
    public static final String separatorChar = File.separator; // e.g. "/" or "\"
    static SingleTreeModel[] testCaseArray;
    static String inFile1;
    static String inFile2;
    static String inFile3;
    static String outFile;
    static boolean withTVBuild = true; //this flag tells where test series should run
    static String testName;

    SingleTreeModel eachTree;
    static TestSuite suite;
    ArrayList list = new ArrayList();

    public static void main(String[] args) {
        TestRunner.run(suite());
    }

    public RulesTest(String name, SingleTreeModel eachTree) {
        super(name);
        this.eachTree = eachTree;
    }

    public RulesTest(String name) {
        super(name);
    }

    /**
     * Each input file found becomes its own test case, named from its file name, and all of them
     * are collected into one static suite.
     */
    public static Test suite() {

        if (withTVBuild) {
            inFile1 = "\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
            inFile2 = "\\model_components\\treemodel\\java\\test\\data";
            inFile3 = "\\model_components\\treemodel\\java\\test\\data\\morePMML";
            outFile = "\\\\qa-host1.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.2\\TestExecution\\Rules";
        } else {
            inFile1 =
            "C:\\spss\\ClearCase\\Snapshot\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
            inFile2 = "C:\\spss\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data";
            inFile3 =
            "C:\\spss\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data\\error";
            outFile = "C:\\spss\\TreeViewer\\2.0\\TreeModel_Test\\Actual";
        }

        suite = new TestSuite();

        // Each call sets the static testCaseArray again, so after suite() it holds only the cases
        // from the last folder.
        createNAddTestCases(inFile1, "txt"); //the first parameter is the parent directory

        createNAddTestCases(inFile2, "txt"); //the first parameter is the parent directory

        createNAddTestCases(inFile3, "txt"); //the first parameter is the parent directory
        return suite;
    }

    public void runTest() {
        try {
            FileOutputStream out1 = new FileOutputStream(eachTree.outFile, false);
            System.setOut(new PrintStream(out1));
            ITreeModel treeModel =
            ATreeModelFactory.createTreeModel(eachTree.inFile, 
                0, null, Locale.getDefault());
            // This runs for each test case after System.out is redirected, so any debug output
            // also goes into that case's output file.
            Debug.toggleOutput(true);
           
            ITreeNode[] allNodes = treeModel.getNodes();                           
            // All rule text for every node of one model goes into a single output file opened for
            // this test case, in node order.
            for (int nodeIndex=0; nodeIndex<allNodes.length;nodeIndex++){
                // New options are made for each node, so the English settings set at the end of
                // one pass never carry over into the next node.
                RulesExportOptions rulesOptions = new RulesExportOptions();
                /*TAG FRENCH LOCALE HERE*/rulesOptions.setNumericLocale(java.util.Locale.FRENCH);
                rulesOptions.setWithValueLabels(true);
                rulesOptions.setWithVariableLabels(true);
                
                // parse rules for this node to expression tree format
                Node ruleNode = TreeModelRulesBuilder.generateRulesForNode(treeModel, treeModel.getMetadata(),
                    allNodes[nodeIndex], rulesOptions);
                IConcreteRulesGenerator sqlRulesGen = new SQLRulesGenerator(treeModel, treeModel.getMetadata());
                IConcreteRulesGenerator spssRulesGen = new SPSSRulesGenerator(treeModel, treeModel.getMetadata());
            
                String sql, spss;
                // test rules rendering with surrogates, labels and the French numeric locale
                sql = sqlRulesGen.generateRules(ruleNode, rulesOptions);
                spss = spssRulesGen.generateRules(ruleNode, rulesOptions);
                
                //tag print out sql and spss rules.
                /*show rules for this node*/System.out.println("############### Staring node id: "+ allNodes[nodeIndex].getId());
                /*show rules text*/System.out.println("SQL rules with surrogates:\n");
                /*show rules text*/System.out.println(sql);
                /*show rules text*/System.out.println("SPSS rules with surrogates:\n");
                /*show rules text*/System.out.println(spss);

                // The second rendering uses the same generators and the same rule tree, so any
                // change between the two outputs comes only from these option changes.
                rulesOptions.setWithSurrogates(false);
                rulesOptions.setNumericLocale(Locale.ENGLISH);
                rulesOptions.setWithValueLabels(false);
                rulesOptions.setWithVariableLabels(false);
            
                // test rules rendering without surrogates and labels, on the English numeric locale
                String sql1 = sqlRulesGen.generateRules(ruleNode, rulesOptions);
                String spss1 = spssRulesGen.generateRules(ruleNode, rulesOptions);
                System.out.println("SQL rules without surrogates:\n");
                System.out.println(sql1);
                System.out.println("SPSS rules without surrogates:\n");
                System.out.println(spss1);
            }
            
        } catch (TreeModelException tme) {
            System.out.println(tme.toString());
            //tag RuntimeException handled below
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            //NPE, IndexOutOfBounds and other probably have no text
            //output stack trace here to know where error happened
            
        }

    }

    /**
     * Creates all the test cases under the <code>inputDirPath</code> directory.<br>
     * 
     * @param inputDirPath <code>String</code> the path to the input files.
     * @param extension <code>String</code> the file extension for the test cases.
     */
    public static void createNAddTestCases(String inputDirPath, String extension) {
        //create new test cases and add them to TestSuite. Keep running if problems occur.

        testCaseArray = CreateTestCases.createTestCases(inputDirPath, outFile, extension);

        for (int i = 0; i < testCaseArray.length; i++) {
            String testCaseName = Common.fileName(testCaseArray[i].inFile);
            SingleTreeModel each = new SingleTreeModel(testCaseArray[i].inFile, testCaseArray[i].outFile);
            // The case is named after the input file and keeps its own in/out pair, because
            // runTest reads eachTree and not the static array.
            suite.addTest(new RulesTest(testCaseName, each));
        }
    }

}

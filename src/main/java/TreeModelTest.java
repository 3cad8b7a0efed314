import com.qualara.tree.treemodel.ATreeModelFactory;

import java.io.File;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/** This unit test is used to test the <code>TreeModel</code> viewing functionalities of the Tree Model component.
 * 
 * To change the directories, modify the path variables manually.<br><br>
 */
 
public class TreeModelTest extends TestCase {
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

    public static void main(String[] args) {
    	TestRunner.run(suite());
    }
	
    public TreeModelTest(String name, SingleTreeModel eachTree) {
        super(name);
        this.eachTree = eachTree;
    }

    public TreeModelTest(String name) {
        super(name);
    }

    public static Test suite() {


        if (withTVBuild) {
            inFile1 = "\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
            inFile2 = "\\model_components\\treemodel\\java\\test\\data";
            inFile3 = "\\model_components\\treemodel\\java\\test\\data\\morePMML";
            outFile = "\\\\qa-host2.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\TreeModel\\Actual";
        } else {
            inFile1 = "C:\\spss\\ClearCase\\Snapshot\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
            inFile2 = "C:\\spss\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data";
            inFile3 = "C:\\spss\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data\\error";
            outFile = "C:\\spss\\TreeViewer\\2.0\\TreeModel_Test\\Actual";
        }

        suite = new TestSuite();

        createNAddTestCases(inFile1, "txt");//the first parameter is the parent directory

        createNAddTestCases(inFile2, "txt");//the first parameter is the parent directory
        
        createNAddTestCases(inFile3, "txt");//the first parameter is the parent directory


        return suite;
    }

    public void runTest() {
		// Any exception from loading or dumping leaves runTest, so here, unlike the other suites,
		// a bad model fails its test case.
		ATreeModelFactory.createTreeModel(eachTree.inFile, 
                            0, null, Locale.getDefault())           
							.dumpTreeAsText(eachTree.outFile);
    }
    
    /**
     * Creates all the test cases under the <code>inputDirPath</code> folder. 
     * 
     * @param inputDirPath <code>String</code> the path to the input files.
     * @param extension <code>String</code> the file extension for the test cases.
     */
    static void createNAddTestCases(String inputDirPath, String extension) {
//create new test cases and add them to TestSuite. Keep running if problems occur.

        testCaseArray = CreateTestCases.createTestCases(inputDirPath, outFile, extension);
        
        // Each new SingleTreeModel runs the same .xml check again on a path that was already
        // checked once.
        for (int i = 0; i < testCaseArray.length; i++) {
            String testCaseName = Common.fileName(testCaseArray[i].inFile);
            SingleTreeModel each = new SingleTreeModel(testCaseArray[i].inFile,testCaseArray[i].outFile);
            suite.addTest(new TreeModelTest(testCaseName, each));
        }
    }

//////////////////////////////////////////////////////////      

    public void testViewer() {
        // A test case built with only a name runs runTest, not this method, so this method only
        // runs when the class is run with plain JUnit method discovery.
        System.out.println("Executed");
        
    }
}

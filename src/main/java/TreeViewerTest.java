/*
 * Builds a JUnit suite in which each case loads a tree model from one input file, renders it with
 * a fixed set of display options and exports the picture as a PNG to that case's paired output
 * path. suite() picks the directory set from withTVBuild, creates the shared static suite, then
 * fills it from three input directories through createNAddTestCases. Each case carries a
 * SingleTreeModel holding its input and output paths. runTest draws on that pair, choosing some
 * view options by the first letter of the input file name.
 */
import com.qualara.modelviewer.treeviewer.core.external.ILinkDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRendererFactory;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.IVariable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TreeViewerTest extends TestCase{
    public static final String separatorChar = File.separator; // e.g. "/" or "\"
    static SingleTreeModel[] testCaseArray;
    static String inFile1;
    static String inFile2;
    static String inFile3;
    static String outFile;
    static boolean withTVBuild = true; //this flag tells where test series should run
    static String testName;

    SingleTreeModel eachViewer; 
    static TestSuite suite;

    public static void main(String[] args) {
        TestRunner.run(suite());
    }
	
    public TreeViewerTest(String name, SingleTreeModel eachViewer) {
        super(name);
        this.eachViewer = eachViewer;
    }

    public TreeViewerTest(String name) {
        super(name);
    }

    /**
     * The paths must be assigned first, because createNAddTestCases passes the static outFile to
     * CreateTestCases for every directory.
     */
    public static Test suite() {
         
        if (withTVBuild) {  
		//this is run on the build
		inFile1 = "\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
		inFile2 = "\\model_components\\treemodel\\java\\test\\data";
		inFile3 = "\\model_components\\treemodel\\java\\test\\data\\morePMML";
		outFile = "\\\\qa-host1.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.2\\TestExecution\\Viewer";
        } else {
		//here is where test runs on local disk
		inFile1 = "C:\\spss\\ClearCase\\Snapshot\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
		inFile2 = "C:\\spss\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data";
		inFile3 = "C:\\spss\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data\\error";
		outFile = "C:\\spss\\TreeViewer\\2.0\\TreeModel_Test\\Actual";
        }

        // createNAddTestCases adds into this shared static suite, so it must exist before those
        // calls; calling suite() again replaces it and drops earlier cases.
        suite = new TestSuite();

        createNAddTestCases(inFile1, "png");//the first parameter is the parent directory.
    	
        createNAddTestCases(inFile2, "png");//the first parameter is the parent directory.
        
        createNAddTestCases(inFile3, "png");//the first parameter is the parent directory.
        

        return suite;
    }

    /**
     * Overriding runTest means JUnit runs this body for every case, whatever its name; the name
     * given in createNAddTestCases only labels the case.
     */
    public void runTest() {
	
        ITreeModel treeModel;
        treeModel = ATreeModelFactory.createTreeModel( 	eachViewer.inFile, 
                                                   	0, 
                                                   	null, 
                                                   	Locale.getDefault());
		ATreePanelRenderer treeView = ATreePanelRendererFactory.createTreePanelRenderer();
        treeView.setTreeModel(treeModel);
        treeView.getTreeDisplaySettings().getCustomSettings().showLegendTable(true);
        ITreeStateInfo treeStateInfo = treeView.getTreeStateInfo();        
        INodeDisplayItems nodeDisplayItems = treeView.getTreeDisplaySettings().getCustomSettings().getNodeDisplayItems();
		String inputName = Common.fileName(eachViewer.inFile);

        // The first letter of the file name picks extra options, and a name may match more than
        // one rule below. For example, a name starting with "p" gets the TV_BOTH view here and
        // dominant-only categories further down, while a name starting with "g" only switches to
        // the graph view.
        if (inputName.startsWith("G") || inputName.startsWith("g")) {
            treeView.getTreeDisplaySettings().setViewType(ITreeDisplaySettings.TV_GRAPH);
        } else if (inputName.startsWith("p") || inputName.startsWith("P")) {
            treeView.getTreeDisplaySettings().setViewType(ITreeDisplaySettings.TV_BOTH);
        }
        // Only upper-case N and M are checked here, unlike the G and P rules, which accept either
        // case.
        if (inputName.startsWith("N") || inputName.startsWith("M")) {
		nodeDisplayItems.setNodeIdDisplayState(INodeDisplayItems.TV_NODEID_ONLY);
        }	
        if (inputName.startsWith("p") || inputName.startsWith("P")) {
		nodeDisplayItems.setCategoryDisplayState(INodeDisplayItems.TV_CAT_DOMINANTONLY);
        }	
        if (inputName.startsWith("I") || inputName.startsWith("T")) {
		treeView.getTreeStateInfo().moveNode(treeModel.getTreeNode(2), (byte) 2);
		treeView.getTreeStateInfo().moveNode(treeModel.getTreeNode(10), (byte) 1);
	}
        if (inputName.startsWith("C") || inputName.startsWith("c")) {
            treeView.getTreeDisplaySettings().getCustomSettings().setSortOrderTargetCategories(
                                        IVariable.SORT_LABEL_DESCENDING);// sort target categories
	}
        // These state changes apply to every case, whatever its name, using the fixed node ids 0,
        // 1, 2 and 10.
        treeStateInfo.setActiveNode(0);
        treeStateInfo.setNodeCollapsed(2, true);
        treeStateInfo.setNodeSelected(1, false);
        treeStateInfo.setNodeSelected(10, true);
        treeStateInfo.setVisibleTreeDepth(100);

        ITreeCustomSettings customSettings = treeView.getTreeDisplaySettings().getCustomSettings();
        customSettings.setCategoryLabelWrapping(true);
        customSettings.setCategoryLabelWrappingMaxWidth(10);
        customSettings.setLowerLabelWrapping(true);
        customSettings.setLowerLabelWrappingFactor(1.0f);
        customSettings.setUpperLabelWrapping(true);
        customSettings.setUpperLabelWrappingFactor(1.0f);
        customSettings.setValueDisplayLabels(true);
        customSettings.setVariableDisplayLabels(true);
        customSettings.showBranchStatisticsLabel(true);
        customSettings.showEffect(true);
        customSettings.showExpandCollapseBox(true);
        customSettings.showFriendlierRangeDisplay(true);
        customSettings.showLegendTable(true);
        customSettings.showLowerLabel(true);
        customSettings.showMean(true);
        customSettings.showSplitIndicatorBox(true);
        customSettings.showStdDev(true);
        customSettings.showUpperLabel(true);
        customSettings.showSplitIndicatorBox(true);

        // Link styling is applied to this fixed list of node ids. Each id reuses its existing link
        // settings or gets new ones, and both end up drawn red with a 2.0 stroke.
        int [] nodeIds = { 0, 2, 5, 10, 25};
        for (int i = 0; i < nodeIds.length; i++) {
            ILinkDisplaySettings linkDisplay = treeView.getTreeDisplaySettings().getLinkDisplaySettings(nodeIds[i]);
            // A null result means no link settings exist yet for this id. Registering the new
            // object with setLinkDisplaySettings ties the colour and stroke set below to that
            // node.
            if (linkDisplay == null) {
                linkDisplay = treeView.getTreeDisplaySettings().createLinkDisplaySettings();
                treeView.getTreeDisplaySettings().setLinkDisplaySettings(nodeIds[i], linkDisplay);
            }
            linkDisplay.setColor(Color.RED);
            linkDisplay.setStroke(new BasicStroke(2.0f));

        }   
        // The image file is closed after the export; a file that can't be written fails the test.
        try (FileOutputStream png = new FileOutputStream(eachViewer.outFile)) {
            treeView.export("image/png", png); 
        } catch(IOException ioe) {
            ioe.printStackTrace();
            fail(ioe.toString());
        } 
    }
    
    /**
     * Creates all the test cases under the <code>inputDirPath</code> folder.<br>
     * 
     * @param inputDirPath <code>String</code> the path to the input files.
     * @param extension <code>String</code> the file extension for the test cases.
     */
    public static void createNAddTestCases(String inputDirPath, String extension) {
    //create new test cases and add them to TestSuite. Keep running if problems occur.

        testCaseArray= CreateTestCases.createTestCases(inputDirPath, outFile, extension);
        
        // Each input and output pair from CreateTestCases becomes one TreeViewerTest, named by
        // Common.fileName of its input path.
        for (int i = 0; i < testCaseArray.length; i++) {
            String testCaseName = Common.fileName(testCaseArray[i].inFile);
            SingleTreeModel each = new SingleTreeModel(testCaseArray[i].inFile,testCaseArray[i].outFile);
            suite.addTest(new TreeViewerTest(testCaseName, each));
        }
    }

}// class

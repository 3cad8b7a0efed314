import com.qualara.modelviewer.risktablemodel.external.ARiskTableModel;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModelFactory;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.io.PrintStream;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * TV tests model risks generation.
 */
public class RisksComparison extends TestCase {

    /**
     * This switch picks between the build paths and the local-disk paths set in setUp.
     */
    boolean withTVBuild = true;
    String root = "";
    String outFile = "";

    public void setUp() {
        if (withTVBuild) {
            root = "\\model_viewer\\treeviewer\\java\\test\\Data\\Gains";
            outFile = "\\\\qa-host1.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.0\\TestExecution\\Risks\\Actual";
        } else {
            root = "C:\\spss\\TreeViewer\\3.0\\data\\Gains\\accuracy";
            outFile = "C:\\spss\\TreeViewer\\3.0\\TestExecution\\Risks\\Actual";
        }
    }
    
    public static void main(String[] args) {
        TestRunner.run(RisksComparison.class);
    }
    
    /**
     * generate german risks table and write out
     */
    public void testRisksGerman() {
        generateRisksTable(root + "\\german\\german.xml", "", "\\german_risks_TV");
    }

    public void testRisksGerman8Records() {
        generateRisksTable(root + "\\German8Records\\German8Records.xml", "",
        "\\German8Records_risks_TV");
    }

    public void testRisksCustomersClsPartition() {
        generateRisksTable(root + "\\customers_model\\customers_model_Training.xml",
        root + "\\customers_model\\customers_model_Testing.xml", "\\customers_model_risks_TV");
    }

    public void testRisksFlyingMising() {
        generateRisksTable(root + "\\FlyingMissing\\flying.xml", "", "\\FlyingMissing_risks_TV");
    }

    /**
     * generate demo_reg risks table and write out
     */
    public void testRisksDemoReg() {
        generateRisksTable(root + "\\DemoReg\\demoReg.xml", "", "\\demoreg_risks_TV");
    }

    public void testRisksIris() {
        generateRisksTable(root + "\\Iris\\iris.xml", "", "\\iris_risks_TV");
    }

    /**
     * Generates risks table for a "training" and "testing" partition and outputs
     * the tables to "outputName.txt".  This method ignores generation errors and
     * automatically gets the column count from the risks table model.
     */
    private void generateRisksTable(String trainingPath, String testingPath, String outputName) {
        PrintStream console = System.out;
        try {
            // All output for this model, training and testing, goes into one text file named from
            // outputName in the outFile folder.
            System.setOut(new Common().createTextOutFile(outFile, outputName, "txt"));

            //for now, always do training
            System.out.println("Training Tree");
            generateRisks(trainingPath);

            //try to do testing, but not fail if no testing path is provided
            if (testingPath.length() > 4) {
                System.out.println();
                System.out.println("Testing Tree");
                generateRisks(testingPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The report is closed and the console given back, whatever happened above.
            Common.restoreConsole(console);
        }

    }

    /**
     * Generates the risk table given a tree model path
     * 
     * @param treePath
     *            The tree model path
     */
    private void generateRisks(String treePath) {
        try {
            ITreeModel model = ATreeModelFactory.createTreeModel(Common.localPath(treePath), 0, null, null);

            // The risk table is printed only for classification trees, but the risk estimate and
            // its standard error below are printed for every tree.
            if (model.getStatistics().isClassification()) {
                ARiskTableModel rt = ARiskTableModelFactory.createRiskTableModel(model, null);
                rt.showTotals(true);
                rt.update();

                for (int row = 0; row < rt.getRowCount(); row++) {
                    for (int col = 0; col < rt.getColumnCount(); col++) {
                        // The top-left cell is printed as a bare tab, so the header row and the
                        // label column stay lined up with the data.
                        if ((row == 0) && (col == 0))
                        System.out.print("\t");
                        else {
                            System.out.print(rt.getValueAt(row, col).toString() + "\t");
                        }
                    }
                    System.out.println();
                }
            }
            System.out.println();
            System.out.println("Risk Estimate: " + model.getStatistics().getRisk());
            System.out.println("Standard Error of Risk Estimate: "
            + model.getStatistics().getSEofRisk());
        } catch (Exception e) {
            // Errors are written to the redirected output file and the test still passes.
            System.out.println(e.toString());
        }
    }

}

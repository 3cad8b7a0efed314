import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.gains.PercentileIncrement;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.Locale;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * 
 * Writes gains tables of tree models to text files for comparison.
 * 
 */
public class GainsComparison extends TestCase 
{
	/**
	 * Magnitudes above this bound (or below its negative twin) switch getDecimalFormat to
	 * exponential notation; a value of exactly 1e8 still prints in plain digits.
	 */
	public static final double VWR_MAX_NON_E_DOUBLE_VAL = 1e+8;
	public static final double VWR_MIN_NON_E_DOUBLE_VAL = -1e+8;
				
	/**
	 * Selects both the input root and the output folder: true writes reports to the shared outFile
	 * folder with flat report names, false writes beside the input data under per-model
	 * subfolders.
	 */
	boolean withTVBuild = true; 
	String root = "";
	String outFile = "";

	/**
	 * The application's entry point
	 * @param args command line arguments
	 */
	public static void main(String[] args) 
	{
		TestRunner.run(GainsComparison.class);
	}

	/**
	 * Sets up the test fixture
	 */
	public void setUp() 
	{
		// Runs before every test method, so root and outFile are reassigned each time from the
		// current withTVBuild value.
		if (withTVBuild)
		{
			root = "\\model_viewer\\treeviewer\\java\\test\\Data\\Gains";
			outFile = "\\\\qa-server.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.0\\TestExecution\\Gains\\Actual";		
		}
		else
		{
			root = "C:\\spss\\TreeViewer\\3.0\\data\\Gains\\accuracy";
			// Change this to something more reasonable.
			outFile = "C:\\spss\\TreeViewer\\3.0\\TestExecution\\Gains\\Actual";			
		}
	}
	
	/**
	 * Generate gains table for german.xml.
	 */	
	public void testGainsGerman() 
	{
		String path = root + "\\german\\german.xml";
		
		if (withTVBuild)
		{
			// With the build layout every report lands in one folder, so the model name is folded
			// into the file name instead of a subfolder.
			this.generateGainsTable(path, "", "\\german_nodes_TV", false);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\german\\nodes_TV", false);
		}
	}

	/**
	 * Generate gains table for german.xml.
	 */	
	public void testGainsPercentileGerman() 
	{
		String path = root + "\\german\\german.xml";
		
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\german_Percentile_TV", true);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\german\\Percentile_TV", true);
		}
	}

	/**
	 * Generate gains table for German8Records.xml.
	 */	
	public void testGainsGerman8Records() 
	{
		String path = root + "\\German8Records\\German8Records.xml";
		
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\German8Records_nodes_TV", false);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\German8Records\\nodes_TV", false);
		}
	}

	/**
	 * Generate gains table for German8Records.xml.
	 * Generate Percentile table.
	 */	
	public void testGainsPercentileGerman8Records() 
	{
		String path = root + "\\German8Records\\German8Records.xml";
		
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\German8Records_Percentile_TV", true);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\German8Records\\Percentile_TV", true);
		}
	}
	
	/**
	 * Generate gains table for training and testing data of customers_model.xml.
	 */	
	public void testGainsCustomersClsPartition() 
	{
		String trainingPath = root + "\\customers_model\\customers_model_Training.xml";
		String testingPath = root + "\\customers_model\\customers_model_Testing.xml";

		if (withTVBuild)
		{
			// Passing a testing path makes generateGains also report the testing tree, for
			// classification models only.
			this.generateGainsTable(trainingPath, testingPath, "\\customers_model_nodes_TV", false);
		}
		else
		{	
			this.generateGainsTable(trainingPath, testingPath, "\\customers_model\\nodes_TV", false);
		}
	}

	/**
	 * Generate gains table for training and testing data of customers_model.xml.
	 */	
	public void testGainsPercentileCustomersClsPartition() 
	{
		String trainingPath = root + "\\customers_model\\customers_model_Training.xml";
		String testingPath = root + "\\customers_model\\customers_model_Testing.xml";
	
		if (withTVBuild)
		{
			this.generateGainsTable(trainingPath, testingPath, "\\customers_model_Percentile_TV", true);
		}
		else
		{	
			this.generateGainsTable(trainingPath, testingPath, "\\customers_model\\Percentile_TV", true);
		}
	}
	
	/**
	 * Generate gains table for flying.xml.
	 */	
	public void testGainsFlyingMising() 
	{
		String path = root + "\\FlyingMissing\\flying.xml";
	
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\FlyingMissing_nodes_TV", false);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\FlyingMissing\\nodes_TV", false);
		}
	}

	/**
	 * Generate gains table for flying.xml.
	 */	
	public void testGainsPercentileFlyingMissing() 
	{
		String path = root + "\\FlyingMissing\\flying.xml";
	
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\FlyingMissing_Percentile_TV", true);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\FlyingMissing\\Percentile_TV", true);
		}
	}	
	/**
	 * Generate gains table for DemoReg.xml.
	 */	
	public void testGainsDemoReg() 
	{
		String path = root + "\\DemoReg\\DemoReg.xml";
	
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\DemoReg_nodes_TV", false);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\DemoReg\\nodes_TV", false);
		}
	}

	/**
	 * Generate gains table for DemoReg.xml.
	 */	
	public void testGainsPercentileDemoReg() 
	{
		String path = root + "\\DemoReg\\DemoReg.xml";
	
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\DemoReg_Percentile_TV", true);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\DemoReg\\Percentile_TV", true);
		}
	}

	/**
	 * Generate gains table for training and testing data of DateReg.xml.
	 */	
	public void testGainsDateReg() 
	{
		String trainingPath = root + "\\DateReg\\DateReg_Training.xml";
		String testingPath = root + "\\DateReg\\DateReg_Testing.xml";

		if (withTVBuild)
		{
			this.generateGainsTable(trainingPath, testingPath, "\\DateReg_nodes_TV", false);
		}
		else
		{	
			this.generateGainsTable(trainingPath, testingPath, "\\DateReg\\nodes_TV", false);
		}
	}

	/**
	 * Generate gains table for training and testing data of DateReg.xml.
	 */	
	public void testGainsPercentileDateReg() 
	{
		String trainingPath = root + "\\DateReg\\DateReg_Training.xml";
		String testingPath = root + "\\DateReg\\DateReg_Testing.xml";

		if (withTVBuild)
		{
			this.generateGainsTable(trainingPath, testingPath, "\\DateReg_Percentile_TV", true);
		}
		else
		{	
			this.generateGainsTable(trainingPath, testingPath, "\\DateReg\\Percentile_TV", true);
		}
	}

	/**
	 * Generate gains table for Iris.xml.
	 */	
	public void testGainsIris() 
	{
		String path = root + "\\Iris\\Iris.xml";
		
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\Iris_nodes_TV", false);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\Iris\\nodes_TV", false);
		}
	}

	/**
	 * Generate gains table for Iris.xml.
	 */	
	public void testGainsPercentileIris() 
	{
		String path = root + "\\Iris\\Iris.xml";
		
		if (withTVBuild)
		{
			this.generateGainsTable(path, "", "\\Iris_Percentile_TV", true);
		}
		else
		{	
			this.generateGainsTable(path, "", "\\Iris\\Percentile_TV", true);
		}
	}
		
	/**
	 * Redirects System.out to a new report file and writes the gains into it. Failures are
	 * printed, not rethrown, so a test passes even when no report is produced; the report is
	 * closed and System.out given back at the end.
	 */
	private void generateGainsTable(String trainingPath, String testingPath,
									String reportName, boolean percentile)
	{
		PrintStream out = null;
		PrintStream console = System.out;
		
		try
		{
			/*
			 * Set up stream to receive the output 
			 */
			String folder;

			if (withTVBuild)
			{
				folder = this.outFile;
			}
			else
			{	
				// Outside the build layout the report is written under the data root, so
				// reportName carries the model subfolder.
				folder = root;
			}
			
			out = new Common().createTextOutFile(folder, reportName, "txt");
			System.setOut(out);

			this.generateGains(trainingPath, testingPath, percentile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			Common.restoreConsole(console);
		}
	}
	
	/**
	 * Regression models get one node-by-node and one cumulative table. Classification models
	 * repeat that for every target category, and also for the testing model when testingPath is
	 * long enough. The empty string passed by single-model tests never reaches that branch.
	 */
	private void generateGains(String trainingPath, String testingPath,
							   boolean percentile)
	{
		try 
		{
			System.out.println("Processing PMML: " + trainingPath);

			// Create tree model.
			ITreeModel treeModel = ATreeModelFactory.createTreeModel(Common.localPath(trainingPath), 0, null, null);
			GainsStatus status;
			GainsTable nodeTable;
			GainsSettings settings = new GainsSettings();

			boolean classification = treeModel.getStatistics().isClassification();

			if (!classification)
			{
				nodeTable = new GainsTable();
				// A fresh GainsSettings is used here, so this first table is built with the
				// library's default type.
				status = nodeTable.create(settings, treeModel);
	
				if (status.isError())
				{
					System.out.println("ERROR: " + status);
				}
			
				// Cumulative
				settings.setType(GainsType.CUMULATIVE);
			
				GainsTable cumulativeTable = new GainsTable();
				status = cumulativeTable.create(settings, treeModel);
			
				if (status.isError())
				{
					System.out.println("ERROR: " + status);
				}
		
				if (!percentile)
				{
					this.displayGainsData(nodeTable, cumulativeTable, settings, classification);
				}
				else
				{
					// In percentile mode nodeTable is rebuilt in place as a percentile table, so its
					// node-by-node contents are replaced before display.
					settings.setType(GainsType.PERCENTILE);
					nodeTable.create(settings, treeModel);	

					this.displayPercentileData(nodeTable, settings, classification);
				}
			}
			else
			{
				// The category order and the category loop both follow the target's valid value
				// names; the label printed below comes from getCategories() at the same index.
				String targetValues[] = treeModel.getMetadata().getTarget().getValidValueNames();
			
				// Set the order of categories.
				settings.setCategoriesOrder(targetValues);
	
				for (int i = 0; i < targetValues.length; i++)
				{
					settings.setTargetCategory(targetValues[i]);
				
					String value = treeModel.getMetadata().getTarget().getCategories().get(i).toString();
					System.out.println("Running target category: " + value);

					System.out.println("Training Tree");
					// Training rows are also sorted by the training sample, which keeps the
					// testing table below in the same row order.
					settings.setDataSample(DataSample.TRAINING);
					settings.setSortKey(DataSample.TRAINING);

					nodeTable = new GainsTable();
					status = nodeTable.create(settings, treeModel);
	
					if (status.isError())
					{
						System.out.println("ERROR: " + status);
					}
			
					// Cumulative
					settings.setType(GainsType.CUMULATIVE);
			
					GainsTable cumulativeTable = new GainsTable();
					status = cumulativeTable.create(settings, treeModel);
			
					if (status.isError())
					{
						System.out.println("ERROR: " + status);
					}
		
					if (!percentile)
					{
						this.displayGainsData(nodeTable, cumulativeTable, settings, classification);
					}
					else
					{
						settings.setType(GainsType.PERCENTILE);
						// This rebuild also changes nodeTable, which is later passed as the
						// reference table for the testing tables.
						nodeTable.create(settings, treeModel);	

						this.displayPercentileData(nodeTable, settings, classification);
					}
				
					// The length test decides whether a testing model exists; any path of 10
					// characters or fewer, including "", skips the testing tree.
					if (testingPath.length() > 10)
					{
						System.out.println("Testing Tree");

						ITreeModel testingModel = ATreeModelFactory.createTreeModel(Common.localPath(testingPath), 0, null, null);
				
						settings.setDataSample(DataSample.TEST);
						settings.setSortKey(DataSample.TRAINING);
						
						// Node by node
						settings.setType(GainsType.NODE_BY_NODE);
						
						GainsTable testNodeTable = new GainsTable();
						// The training table is passed as the third argument so the testing rows
						// are produced against it, under the TRAINING sort key set above.
						status = testNodeTable.create(settings, testingModel, nodeTable);

						if (status.isError())
						{
							System.out.println("ERROR: " + status);
						}
						
						// Cumulative
						settings.setType(GainsType.CUMULATIVE);
						
						GainsTable testCumulativeTable = new GainsTable();
						status = testCumulativeTable.create(settings, testingModel, nodeTable);

						if (status.isError())
						{
							System.out.println("ERROR: " + status);
						}
			
						if (!percentile)
						{
							this.displayGainsData(testNodeTable, testCumulativeTable, settings, classification);
						}
						else
						{
							settings.setType(GainsType.PERCENTILE);
							testNodeTable.create(settings, testingModel);	

							this.displayPercentileData(testNodeTable, settings, classification);
						}		
					}				
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Prints one row per node: node-by-node columns from nodeTable beside cumulative columns from
	 * cumulativeTable, matched by row index, so both tables must share row order and have at least
	 * nodeTable's row count. Column indexes are fixed: 1 count, 2 percent, 5–7 and 9 gain, response
	 * and index for classification, and 8 mean for regression.
	 */
	void displayGainsData(GainsTable nodeTable, GainsTable cumulativeTable, GainsSettings settings, boolean classification)
	{
		System.out.println("Gains for Nodes	");
		System.out.println("Node	Node-by-Node	Cumulative");
		if (classification)
		{
			System.out.println("	Node		Gain		Response	Index	Node		Gain		Response	Index");
			System.out.println("	N	Percent	N	Percent			N	Percent	N	Percent");
		}
		else
		{
			System.out.println("	N	Percent	Mean			N	Percent	Mean");
		}
		int nodeId;
		String result;
		Double value;
		
		// This only changes the shared settings; it has no effect on tables that are already
		// built.
		settings.setType(GainsType.NODE_BY_NODE);
		
		int numRows = nodeTable.getNumRows();

		for (int i = 0; i < numRows; i++)
		{
			nodeId = nodeTable.getNode(i, 0).getId();
			System.out.print(nodeId + "	");
			
			value = nodeTable.getValue(i, 1);
			result = this.getFormattedString(value, 0);
			System.out.print(result + "	");

			value = nodeTable.getValue(i, 2);
			result = this.getFormattedString(value, 1);
			result += "%";
			if (classification)
			{
				System.out.print(result + "	");
				value = nodeTable.getValue(i, 5);
				result = this.getFormattedString(value, 0);
				System.out.print(result + "	");

				value = nodeTable.getValue(i, 6);
				result = this.getFormattedString(value, 1);
				result += "%";
				System.out.print(result + "	");

				value = nodeTable.getValue(i, 7);
				result = this.getFormattedString(value, 1);
				result += "%";
				System.out.print(result + "	");

				value = nodeTable.getValue(i, 9);
				result = this.getFormattedString(value, 1);
				result += "%";
				System.out.print(result + "	");
			}
			else
			{
				System.out.print(result + "	");
				value = nodeTable.getValue(i, 8);
				result = this.getFormattedString(value, 2);
				System.out.print(result + "	");
			}

			value = cumulativeTable.getValue(i, 1);
			result = this.getFormattedString(value, 0);
			System.out.print(result + "	");

			value = cumulativeTable.getValue(i, 2);
			result = this.getFormattedString(value, 1);
			result += "%";
			if (classification)
			{
				System.out.print(result + "	");
				value = cumulativeTable.getValue(i, 5);
				result = this.getFormattedString(value, 0);
				System.out.print(result + "	");

				value = cumulativeTable.getValue(i, 6);
				result = this.getFormattedString(value, 1);
				result += "%";
				System.out.print(result + "	");

				value = cumulativeTable.getValue(i, 7);
				result = this.getFormattedString(value, 1);
				result += "%";
				System.out.print(result + "	");

				value = cumulativeTable.getValue(i, 9);
				result = this.getFormattedString(value, 1);
				result += "%";
				System.out.print(result + "	");
			}
			else
			{
				System.out.print(result + "	");
				value = cumulativeTable.getValue(i, 8);
				result = this.getFormattedString(value, 2);
				System.out.print(result + "	");
			}

			System.out.println();
		}
	}


	void displayPercentileData(GainsTable table, GainsSettings settings, boolean classification)
	{
		System.out.println("Gains for Percentiles");
		if (classification)
		{
			System.out.println("Percentile	Nodes	N	Gain		Response	Index");
			System.out.println("				N	Percent");
		}
		else
		{
			System.out.println("Percentile	Nodes	N	Mean");
		}
		String value;
		Double v;
		int i;
		int j;
		
		settings.setType(GainsType.PERCENTILE);
		
		// Set after the table was created, so it does not change the rows printed here.
		settings.setPercentileIncrement(PercentileIncrement.TEN);

		int numRows = table.getNumRows();
		for (i = 0; i < numRows; i++)
		{
			v = table.getValue(i, 3); 
			value = this.getFormattedString(v, 0);
			System.out.print(value + "	");

			// A percentile row can span several nodes; their ids are printed joined by " ;".
			int numNodes = table.getNumNodes(i);

			for (j = 0; j < numNodes; j++)
			{
				if (j > 0)
				{
					System.out.print(" ;");
				}

				int nodeId = table.getNode(i, j).getId();
				
				System.out.print(nodeId);
			}
			
			System.out.print("	");

			// Optional columns are printed only if the table has them, so the number of
			// tab-separated fields varies by table. The regression mean in column 8 is not
			// checked.
			if (table.hasColumn(4))
			{
				v = table.getValue(i, 4); 
				value = this.getFormattedString(v, 0);
				System.out.print(value+"	");
			}

			if (classification)
			{
				if (table.hasColumn(5))
				{
					v = table.getValue(i, 5); 
					value = this.getFormattedString(v, 0);
					System.out.print(value+"	");
				}
				if (table.hasColumn(6))
				{
					v = table.getValue(i, 6); 
					value = this.getFormattedString(v, 1);
					value+= "%";
					System.out.print(value+"	");
				}
				if (table.hasColumn(7))
				{
					v = table.getValue(i, 7); 
					value = this.getFormattedString(v, 1);
					value+= "%";
					System.out.print(value+"	");
				}
				if (table.hasColumn(9))
				{
					v = table.getValue(i, 9); 
					value = this.getFormattedString(v, 1);
					value+= "%";
					System.out.print(value+"	");
				}
			}
			else
			{
				v = table.getValue(i, 8); 
				value = this.getFormattedString(v, 2);
				System.out.print(value+"	");
			}

			System.out.println();
		}
	}
	
    /**
     * Creates a DecimalFormat for the given number of decimals; values beyond
     * +/-1e8 are formatted in exponential notation.
     */
    public static DecimalFormat getDecimalFormat(int numDecimals, Double v)
    {
        // handle super large values.
        String fmtStr = "#,##0.";
        // An exponent pattern always uses one fraction digit, whatever numDecimals is. For
        // example, 2.5e9 formats as "2.5E9".
        boolean isE = false;
        
        if (v > VWR_MAX_NON_E_DOUBLE_VAL || v < VWR_MIN_NON_E_DOUBLE_VAL) 
	    {
            fmtStr = "0.0E0";
            isE = true;
        }
        
        // Now add the requisite number of '0's based on the value of numDecimals.
        if (!isE) 
        {
            for (int i = 0; i < numDecimals; i++) {
                fmtStr += "0";
            }
        }
        
        // Get a DecimalFormat with the default locale
        DecimalFormat fmt = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.getDefault()); 
        
        // Apply pattern and return.
        fmt.applyPattern(fmtStr);

        // With no fraction digits the pattern "#,##0." would otherwise show a trailing separator,
        // as in "1,234.".
        if (numDecimals == 0)
        {
        	fmt.setDecimalSeparatorAlwaysShown(false);
        }
        
        return fmt;
    }
    
    /**
     * @param v The cell value
     * @param numDecimals Number of digits after decimal point
     * @return A string representation of the cell value with the specified length.
     */
    public static String getFormattedString(Double v, int numDecimals) 
    {
       	// A missing cell prints as an empty field, which keeps the tab columns aligned.
       	if (v == null)
       	{
       		return "";
       	}

       // v is unboxed for the range check, so null must be caught before this call. Grouping and
       // separators follow the default locale, so the output text depends on the machine's locale.
       return getDecimalFormat(numDecimals, v).format(v);
    }	
}

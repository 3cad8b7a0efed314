import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
* This test is used to compare two files: one acts as the baseline, the other is used as the actual results.
* 
* All files will have to be in the same path respectively in the specified directories as defined in path variables.
* By default, <br>
* "\\\\qa-host1.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.0\\TestExecution\\TreeModel\\mismatch" will be used to save any unmatched comparisons.<br>
* "\\\\qa-host1.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.0\\TestExecution\\TreeModel\\Baseline" will be used as the baseline to be compared.<br>
* "\\\\qa-host1.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.0\\TestExecution\\TreeModel\\Actual" will be used to save the actual results for comparison. <br><br>
*
* To change the directories, modify the path variables manually.<br><br>
*/
public class QADiffAllTreeModel extends TestCase{

    /**
     * It is static and reset at the start of each compare, so its value only describes the file
     * compared most recently.
     */
    private static int mismatch = 0; //the number of mismatches found in the current comparison.
    /**
     * The loop stops once the count passes this value, so up to 51 mismatches are reported before
     * the rest of a file is skipped.
     */
    private static int max = 50; //the maximum number of mismatches allowed for comparing two files.
	
	/**
	 * The baseline, actual and mismatch folders all hang off this root, and a file is compared
	 * only against the file of the same name in the other folder.
	 */
	String root = "\\\\qa-host1.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.0\\TestExecution\\TreeModel";
	String baseLine = root + "\\Baseline";
    String actual = root + "\\Actual";
    String outFile = root + "\\" + "mismatch";
	
	
   ////////////////////////////////////////////////////
   //////TestSuite building
   ////////////////////////////////////////////////////
    public static void main(String[] args) {
        TestRunner.run(QADiffAllTreeModel.class);
    }
    
    ////////////////////////////////////////////////////
   //////Add all the test cases in this list
   ////////////////////////////////////////////////////
    public void testBrakes_regFromSPSS() {
        compare("brakes_reg.txt");
    }
    public void testCustomers_nominalTargetFromSPSS() {
        compare("customers_nominalTarget.txt");
    }
    public void testDataFromHell_Gains_CARTFromAT3_1() {
        compare("DataFromHell_Gains_CART.txt");
    }
	public void testExcel1_CARTFromAT3_1() {
		compare("Excel1_CART.txt");
   	}
	public void testFred_MissingFromSPSS() {
		compare("fred_CRT.txt");
	}
	public void testGermanClassification_CARTFromAT3_1() {
        compare("GermanClassification_CART.txt");
	}
	public void testGermanRegression_CARTFromAT3_1() {
        compare("GermanRegression_CART.txt");
	}
	public void testIrisMissing_GainsFromAT3_1() {
		compare("IrisMissing_Gains.txt");
	}
	public void testIrisMissing_RegFromSPSS() {
		compare("IrisMissing_Reg.txt");
	}
	public void testIrisMissing_TestCase1FromAT3_1() {
		compare("IrisMissing_TestCase1.txt");
	}
    public void testOzone2FromSPSS() {
        compare("ozone2.txt");
    }
	public void testTestRuleMultipleSelManual() {
        compare("TestRuleMultipleSel.txt");
	}


    /**
     * 
     * @param fileName <code>String</code> the name of the file to compare.
     * 
     */     
    public void compare (String fileName) {
        String baselineFile =  baseLine + "\\" + fileName;
        String actualFile = actual + "\\" + fileName;

        PrintStream console = System.out;
        LineNumberReader reader1 = null;
        LineNumberReader reader2 = null;
        try {
		    mismatch = 0;
			String errFile = null;
		
			// Example: "brakes_reg.txt" gives "<mismatch folder>\brakes_reg.txt", so each compared
			// file gets its own report file, replaced on every run.
			errFile = outFile + "\\" + generateTextFileName(fileName);

            FileOutputStream outFileOS = new FileOutputStream(Common.localPath(errFile), false);
            PrintStream out = new PrintStream(outFileOS);
            // From here on every System.out line, including the final summary, goes into the
            // report file and not to the console, until the comparison ends.
            System.setOut(out);

            String strActual = "\0"; //null char which will never be read
	        String strBaseline = "\0"; //null char which will never be read
						
	        System.out.println("Comparing " + baselineFile + " and " + actualFile);
	        reader1 = new LineNumberReader(new FileReader(Common.localPath(baselineFile)));
	        reader2 = new LineNumberReader(new FileReader(Common.localPath(actualFile)));
	        // Both reads sit in one condition, so the loop ends as soon as either file runs out;
	        // a line left over in the longer file is a mismatch, checked after the loop.
	        while ( (strBaseline = reader1.readLine() ) != null && (strActual = reader2.readLine() ) != null) {		 
			   //skipping lines of the first file that are not to be compared.
				while(checkThisLine(strBaseline) == false) {
					strBaseline = reader1.readLine();
				};
				//skipping lines of the second file that are not to be compared.
				while(checkThisLine(strActual) == false) {
					strActual = reader2.readLine();
				};
					
			        // The limit is checked before the comparison, so one more line pair is read
			        // after the limit is passed.
			        if (mismatch > max) {
			            break;
			        }	   
	            // Lines are trimmed and case is ignored, so differences only in whitespace or
	            // letter case do not count as mismatches.
	            if(strBaseline.trim().equalsIgnoreCase(strActual.trim()) == false) {
					// The two strings differ here, so the assertion fails, and its
					// AssertionFailedError is not an Exception, so it leaves the method before the
					// report lines below are printed.
					assertEquals("Mismatch at line number " + reader1.getLineNumber() + "  ", strBaseline.trim(), strActual.trim());

					System.out.println();
					System.out.println("*************************************************************");											
					System.out.println("There is a mismatch at line " + reader1.getLineNumber());
					System.out.println("=============================================================");
					System.out.println("Output from Baseline");
					System.out.println(strBaseline);
					System.out.println("=============================================================");
					System.out.println("Output from Component");
					System.out.println(strActual);
					System.out.println("=============================================================");
					System.out.println();
		        	mismatch++;
		       	} //end if		    
		    } //end while			
	        if (strBaseline != null || (strActual = reader2.readLine()) != null) {
	            assertEquals("Mismatch at line number " + Math.max(reader1.getLineNumber(), reader2.getLineNumber()) + "  ", strBaseline, strActual);
	        }
			
			if(mismatch == 0){
				System.out.println("No mismatch found.");
			} else {
				System.out.println("# of mismatch found: " + mismatch);
			}

	        // If anything above throws, the exception text goes into the report, the test fails,
	        // and the finally block closes the files and gives the console back.
	        reader1.close();
	        reader2.close();
	        out.close();
	        outFileOS.close();
	        System.setOut(console);
			
			System.out.print("Testing complete for file ." + fileName);
            return;

        } catch (Exception e) {
	        System.out.println (e.toString());
	        fail(e.toString());
        } finally {
            Common.restoreConsole(console);
            try {
                if (reader1 != null) reader1.close();
                if (reader2 != null) reader2.close();
            } catch (IOException e) {
            }
        }

    }
    
    /**
     * 
     * @param currentLine <code>String</code>
     * 
     * @return <code>boolean</code> returns false if a line is to be skipped. True if a line is to be read for comparison.
     */
    private static boolean checkThisLine(String currentLine){
        if(currentLine.length() < 0) {
           return false;
        } else {
            return true;
        }
    }
	
	/** generateTextFileName(java.lang.String)
     * Derive the text filename from the input file name.
     * 
     * @param   inputFileName The name of the input file.
     * 
     * @return  The name of the text file.
     */
    String generateTextFileName(String inputFileName) {
        String textFileName = "";
        int start = 0;
        int end;
        // Everything from the first dot onward is replaced, so "a.b.txt" becomes "a.txt". A name
        // with no dot gives -1 here and substring throws.
        end = inputFileName.indexOf(".");
        textFileName = inputFileName.substring(start, end) + ".txt";
		
		return textFileName;
    }

}

/*
 * Compares generated rule text files against stored baseline copies, one JUnit test per numbered
 * case file. Each test calls compare, which sends System.out to a report file in the mismatch
 * folder and reads both files line by line. Lines are trimmed and compared ignoring case. A
 * differing line, or a line left over in either file, fails the test through a JUnit assertion,
 * and an error opening or reading a file fails it with the exception text. The console stream is
 * restored in finally whatever the outcome.
 */
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

public class QADiffAllRules extends TestCase 
{
	/**
	 * Static, so it is shared by all test instances; compare zeroes it first so it counts only the
	 * file being compared.
	 */
	private static int mismatch = 0;
	/**
	 * The loop breaks once mismatch exceeds this, so at most max + 1 mismatches are recorded for
	 * one file.
	 */
	private static int max = 50;

	/**
	 * Windows UNC path; the Baseline, Actual and mismatch folders below it hold the expected
	 * files, the generated files and the reports, each named after the case file.
	 */
	String root = "\\\\qa-server.example\\QA\\Projects\\ModelViewer\\TreeViewer\\2.0\\TestExecution\\RulesGenerator";
	String baseLine = root + "\\Baseline";
	String actual = root + "\\Actual";
	String outFile = root + "\\mismatch";
	
	/**
	 * The application's entry point
	 * @param args command line arguments
	 */
	public static void main(String[] args) 
	{
		// TestRunner.run executes every public testXxx method of this class with the text runner.
		TestRunner.run(QADiffAllRules.class);
	}

	/**
	 * Each test names one case file that must exist in both Baseline and Actual; compare does all
	 * the work.
	 */
	public void testDiffRulesTestCase1() 
	{
		this.compare("Testcase1.txt");	
	}

	public void testDiffRulesTestCase2() 
	{
		this.compare("Testcase2.txt");	
	}

	public void testDiffRulesTestCase3() 
	{
		this.compare("Testcase3.txt");	
	}

	public void testDiffRulesTestCase4() 
	{
		this.compare("Testcase4.txt");	
	}

	public void testDiffRulesTestCase5() 
	{
		this.compare("Testcase5.txt");	
	}

	public void testDiffRulesTestCase6() 
	{
		this.compare("Testcase6.txt");	
	}

	public void testDiffRulesTestCase7() 
	{
		this.compare("Testcase7.txt");	
	}

	public void testDiffRulesTestCase8() 
	{
		this.compare("Testcase8.txt");	
	}

	public void testDiffRulesTestCase9() 
	{
		this.compare("Testcase9.txt");	
	}

	public void testDiffRulesTestCase10() 
	{
		this.compare("Testcase10.txt");	
	}

	public void testDiffRulesTestCase11() 
	{
		this.compare("Testcase11.txt");	
	}

	public void testDiffRulesTestCase12() 
	{
		this.compare("Testcase12.txt");	
	}

	public void testDiffRulesTestCase13() 
	{
		this.compare("Testcase13.txt");	
	}

	public void testDiffRulesTestCase14() 
	{
		this.compare("Testcase14.txt");	
	}

	public void testDiffRulesTestCase15() 
	{
		this.compare("Testcase15.txt");	
	}

	public void testDiffRulesTestCase16() 
	{
		this.compare("Testcase16.txt");	
	}

	public void testDiffRulesTestCase17() 
	{
		this.compare("Testcase17.txt");	
	}

	public void testDiffRulesTestCase18() 
	{
		this.compare("Testcase18.txt");	
	}

	public void testDiffRulesTestCase19() 
	{
		this.compare("Testcase19.txt");	
	}

	public void testDiffRulesTestCase20() 
	{
		this.compare("Testcase20.txt");	
	}

	public void testDiffRulesTestCase21() 
	{
		this.compare("Testcase21.txt");	
	}

	public void testDiffRulesTestCase22() 
	{
		this.compare("Testcase22.txt");	
	}

	public void testDiffRulesTestCase23() 
	{
		this.compare("Testcase23.txt");	
	}
	
	public void testDiffRulesTestCase24() 
	{
		this.compare("Testcase24.txt");	
	}
	
	public void testDiffRulesTestCase25() 
	{
		this.compare("Testcase25.txt");	
	}
	
	public void testDiffRulesTestCase26() 
	{
		this.compare("Testcase26.txt");	
	}
	
	public void testDiffRulesTestCase27() 
	{
		this.compare("Testcase27.txt");	
	}

	public void testDiffRulesTestCase28() 
	{
		this.compare("Testcase28.txt");	
	}

	public void compare(String inFile)
	{
		String baseFileName = baseLine + "\\" + inFile;
		String actualFileName = actual + "\\" + inFile;

		// Saved before redirection so the finally block can hand System.out back even when an
		// assertion or exception ends the method early.
		PrintStream console = System.out;
		LineNumberReader baselineReader = null;
		LineNumberReader actualReader = null;
		try
		{
			mismatch = 0;
			
			/*
			 * Set up stream to receive the output 
			 */
			String outFileName = this.outFile + "\\" + this.generateTextFileName(inFile);
			// Passing false opens the report for overwrite, so each run replaces the previous
			// report of the same name.
			FileOutputStream fsOut = new FileOutputStream(Common.localPath(outFileName), false);
			PrintStream out = new PrintStream(fsOut);
			// System.out points at this file until the comparison ends.
			System.setOut(out);

			System.out.println("Comparing " + baseFileName + " and " + actualFileName);

			String baselineText = null;	
			String actualText = null;
			baselineReader = new LineNumberReader(new FileReader(Common.localPath(baseFileName)));
			actualReader = new LineNumberReader(new FileReader(Common.localPath(actualFileName)));

			// The loop stops at the end of the shorter file; a line left over in either file is
			// a mismatch, checked after the loop.
			while ((baselineText = baselineReader.readLine()) != null && ((actualText = actualReader.readLine()) != null))
			{
				// Skip lines that are not to be compared.
				while (!checkThisLine(baselineText))
				{
					baselineText = baselineReader.readLine();
				}
				while (!checkThisLine(actualText))
				{
					actualText = actualReader.readLine();
				}

				if (mismatch > max)
				{
					break;
				}
				
				if (!(baselineText.trim().equalsIgnoreCase(actualText.trim())))
				{
					// assertEquals compares the trimmed lines case-sensitively and throws
					// AssertionFailedError, which extends Error and so is not caught by the catch
					// below; finally still restores the console.
					Assert.assertEquals("Mismatch at line number " + baselineReader.getLineNumber() + "  ", baselineText.trim(), actualText.trim());
					System.out.println();
					System.out.println("*************************************************************");
					System.out.println("There is a mismatch at line " + baselineReader.getLineNumber());
					System.out.println("=============================================================");
					System.out.println("Output from Baseline");
					System.out.println(baselineText);
					System.out.println("=============================================================");
					System.out.println("Output from Component");
					System.out.println(actualText);
					System.out.println("=============================================================");
					System.out.println();
					mismatch++;
				}
 			}
			if (baselineText != null || (actualText = actualReader.readLine()) != null)
			{
				Assert.assertEquals("Mismatch at line number " + Math.max(baselineReader.getLineNumber(), actualReader.getLineNumber()) + "  ", baselineText, actualText);
			}
				
			if (mismatch == 0)
			{
				System.out.println("No mismatch found.");
			}
			else
			{
				System.out.println("# of mismatch found: " + mismatch);
			}
				
			// The finally block closes the readers again, which has no effect on a reader that is
			// already closed.
			baselineReader.close();
			actualReader.close();
			out.close();
			fsOut.close();
			System.setOut(console);
			System.out.print("Testing complete for file ." + inFile);
		}
		//***************************************************************
		// Report any error opening or reading the files, and fail the test
		//***************************************************************
		catch(Exception err)
		{
			// If the exception comes after System.out was redirected, this text goes into the
			// report file rather than the console.
			System.out.println(err.toString());
			Assert.fail(err.toString());
		}
		finally
		{
			Common.restoreConsole(console);
			try
			{
				if (baselineReader != null) baselineReader.close();
				if (actualReader != null) actualReader.close();
			}
			catch (IOException err)
			{
			}
		}
	}
	
	private static boolean checkThisLine(String line)
	{
		if (line.length() < 0)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Keeps the text before the first dot and appends ".txt", so "Testcase12.txt" stays the same
	 * and "a.b.txt" becomes "a.txt". With no dot, indexOf returns -1 and substring throws.
	 */
	String generateTextFileName(String fileName)
	{
		int start = 0;
		
		int end = fileName.indexOf(".");
		
		return  fileName.substring(start, end) + ".txt";
	}
}

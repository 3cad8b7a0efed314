package com.qualara.tree.debug;

/**
 * <p>Title: Debug</p>
 * <p>Description: the debug output of the tree library; off until it is switched on, and then
 * written to System.out</p>
 */
public class Debug {

  /**
   * One flag for the whole JVM: switching it affects every caller.
   */
  private static boolean sOutput = false;

  /**
   * @param pOn true to write the debug output, false to drop it
   */
  public static void toggleOutput(boolean pOn) {
    sOutput = pOn;
  }

  /**
   * Writes a line of debug output to the System.out of the moment, if the output is on.
   */
  public static void println(String pText) {
    // The caller builds the text even when the output is off.
    if (sOutput) {
      System.out.println("Debug: " + pText);
    }
  }
}

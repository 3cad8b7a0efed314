package com.qualara.tree.gains;

/**
 * <p>Title: GainsStatus</p>
 * <p>Description: the outcome of building a gains table; an error carries the text of what went
 * wrong</p>
 */
public class GainsStatus {

  /**
   * One shared success instance: its error is null, so isError is false.
   */
  static final GainsStatus OK = new GainsStatus(null);

  private final String mError;

  /**
   * @param pError what went wrong, or null for success
   */
  GainsStatus(String pError) {
    // Any non-null text counts as an error.
    mError = pError;
  }

  /** @return true if the table could not be built */
  public boolean isError() {
    return mError != null;
  }

  /** @return what went wrong, or "OK" */
  public String toString() {
    return mError == null ? "OK" : mError;
  }
}

package com.qualara.tree.treemodel;

import java.util.Locale;

/**
 * <p>Title: ATreeModelFactory</p>
 * <p>Description: creates tree models from PMML files</p>
 */
public abstract class ATreeModelFactory {

  /**
   * Reads a tree model from a PMML file.
   * @param pFileName the PMML file
   * @param pModelIndex which of the file's TreeModel elements to read, 0 for the first
   * @param pEncoding the file's character encoding; null for the one the XML declares
   * @param pLocale the locale that orders labels in {@link IVariable#getValidValueNames(short)};
   * null for the default locale
   * @return the model
   * @throws com.qualara.tree.treemodel.exceptions.TreeModelException if the file is not a
   * readable PMML tree model; the message names the file and the fault
   */
  public static ITreeModel createTreeModel(String pFileName, int pModelIndex, String pEncoding, Locale pLocale) {
    // This only delegates, so the behaviour documented above is that of PMMLTreeModelReader.read.
    return PMMLTreeModelReader.read(pFileName, pModelIndex, pEncoding, pLocale);
  }
}

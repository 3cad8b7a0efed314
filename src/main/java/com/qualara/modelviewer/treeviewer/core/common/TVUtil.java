package com.qualara.modelviewer.treeviewer.core.common;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;
import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeViewerException;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>Title: TVUtil - TreeViewer Utilities</p>
 * <p>Description:Extends the base viewer utilities with those specific to treeviewer</p>
 */
public class TVUtil extends ViewerUtil {

  /**
   * instantiates the resourceBundle with a specific name
   * @param pName
   * @param pLocale
   * @return
   */
  public static ResourceBundle getBundle(String pName, Locale pLocale) {
    // Default bundle used when pName is null or empty.
    String name = "com.qualara.modelviewer.treeviewer.core.res.TreeViewerRes";
    if (pName != null && !pName.equals("")) {
      name = pName;
    }
    ResourceBundle bundle = null;
    Locale loc = null;
    if (pLocale == null) {
      loc = Locale.getDefault();
    }
    else {
      loc = pLocale;
    }
    try
    {
      // ResourceBundle.getBundle throws MissingResourceException, not ModelViewerException, so a
      // missing bundle passes through the catch below unwrapped.
      bundle = ResourceBundle.getBundle(name, loc);
    }

    catch (ModelViewerException ex)
    {
      throw new TreeViewerException(null, ex);
    }
    return bundle;
  }

  /**
   * Enables the getString to throw a TreeViewerException
   * @param bundle
   * @param key
   * @return
   * @see ViewerUtil
   */
  public static String getString(ResourceBundle bundle, String key) {

    try {
      // Turns the ModelViewerException from ViewerUtil into a TreeViewerException so tree callers
      // see a single exception type.
      return ViewerUtil.getString(bundle, key);
    }
    catch (ModelViewerException e) {
      throw new TreeViewerException(null, e);
    }
  }

  /**
   * Throws a TreeViewerException with the given formatted message and cause
   * @param bundle
   * @param key
   * @param subst
   * @param e
   * @see ViewerUtil
   */
  public static void throwException(ResourceBundle bundle, String key, Object[] subst,Throwable e) {
    // This method never returns normally; every path ends in a TreeViewerException.
    try {
      String msg = MessageFormat.format(getString(bundle,key),subst);
      // The TreeViewerException thrown here is itself caught by the catch below and rewrapped, so
      // callers receive it as the cause of an outer TreeViewerException.
      throw new TreeViewerException(msg,e);
    }
    catch (Exception e1) {
      throw new TreeViewerException(e1);
    }
  }


  /**
   * Throws a TreeViewerException with the given formatted message and cause
   * @param name
   * @param loc
   * @param key
   * @param subst
   * @param e
   * @see ViewerUtil
   */
  public static void throwException(String name, Locale loc, String key, Object[] subst, Throwable e) {
    try {
      // Loads the bundle on each call; a missing bundle or key ends up as the cause of the
      // rethrown TreeViewerException.
      String msg = MessageFormat.format(getString(ResourceBundle.getBundle(name,loc),key),subst);
      throw new TreeViewerException(msg, e);
    }
    catch (Exception e1) {
      throw new TreeViewerException(e1);
    }
  }
  /**
   *  Note that this function should only be used when the resource string contains {0}, {1} type of
   *  parameters to be substituted, e.g. "Fill: Category {0}".
   *  Please keep in mind that the construct of a string should be independent of any human language.
   *  In a resource entry we can have something like "Document Property {0}". In another language this could change to
   *  "{0} Document Property", but the statement that does the actual work will be unchanged.
   *  Never concatenate a resource string with a value, because that way only one language can be supported.

   * @param rb ResourceBundle
   * @param resString String Resource String that contains {0}, {1} etc type of parameters
   * @param subst Object[] Object array that has the substitution values
   * @return String
   */
  public static String formatResourceString(ResourceBundle rb, String resString, Object[] subst) {

    // resString is a key, not the text: it is looked up in rb first, so a key "K" mapped to "Node
    // {0}" with subst {5} gives "Node 5".
    return MessageFormat.format(getString(rb, resString), subst);
  }

}

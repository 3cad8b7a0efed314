package com.qualara.modelviewer.treeviewer.core.exceptions;

/**
 * <p>Title: TreeRendererException</p>
 * <p>Description: a tree renderer could not draw or export</p>
 */
public class TreeRendererException extends TreeViewerException {

  /**
   * Message and cause are passed to TreeViewerException as given.
   */
  public TreeRendererException(String message, Throwable cause) {
    super(message, cause);
  }
}

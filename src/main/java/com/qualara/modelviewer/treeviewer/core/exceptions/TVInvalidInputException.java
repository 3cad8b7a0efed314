package com.qualara.modelviewer.treeviewer.core.exceptions;

/**
 * <p>Title: TVInvalidInputException</p>
 * <p>Description: a tree viewer class was given an input it cannot use</p>
 */
public class TVInvalidInputException extends TreeViewerException {

  /**
   * Message and cause are passed to TreeViewerException as given.
   */
  public TVInvalidInputException(String message, Throwable cause) {
    super(message, cause);
  }
}

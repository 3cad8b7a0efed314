package com.qualara.modelviewer.treeviewer.core.exceptions;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

/**
 * <p>Title: TreeViewerException</p>
 * <p>Description: the unchecked exception of the tree viewer</p>
 */
public class TreeViewerException extends ModelViewerException {

  public TreeViewerException(String message, Throwable cause) {
    super(message, cause);
  }

  public TreeViewerException(Throwable cause) {
    // A null cause gives a null message; otherwise the message is the cause's toString().
    super(cause == null ? null : cause.toString(), cause);
  }
}

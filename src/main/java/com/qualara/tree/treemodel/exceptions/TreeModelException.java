package com.qualara.tree.treemodel.exceptions;

/**
 * <p>Title: TreeModelException</p>
 * <p>Description: a file could not be read as a tree model; the message names the file and the
 * fault</p>
 */
public class TreeModelException extends RuntimeException {

  /**
   * Unchecked, so callers need not declare it.
   */
  public TreeModelException(String message) {
    super(message);
  }

  /**
   * Keeps the underlying fault, such as a parser's exception, as the cause.
   */
  public TreeModelException(String message, Throwable cause) {
    super(message, cause);
  }
}

package com.qualara.modelviewer.common.exceptions;

/**
 * <p>Title: ModelViewerException</p>
 * <p>Description: the unchecked base exception of the model viewer components</p>
 */
public class ModelViewerException extends RuntimeException {

  /**
   * The exception is unchecked, so callers need not declare it. cause may be null, as
   * ImageExporter passes when no writer is found.
   */
  public ModelViewerException(String message, Throwable cause) {
    super(message, cause);
  }
}

package com.qualara.modelviewer.treeviewer.core.external;

/**
 * <p>Title: TVDebug</p>
 * <p>Description: the switches of the tree viewer's debug output; all are off</p>
 */
public class TVDebug {

  /** Turns on all debug output. */
  public static final boolean DEBUG = false;

  /** Turns on the debug output of the renderers. */
  public static final boolean DEBUG_RENDERER = false;

  /** Turns on the debug output of the layouts. */
  public static final boolean DEBUG_LAYOUT = false;
}

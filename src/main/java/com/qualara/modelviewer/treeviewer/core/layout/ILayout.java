package com.qualara.modelviewer.treeviewer.core.layout;

/**
 * <p>Title: ILayout</p>
 * <p>Description: places the visible nodes of a tree, and their labels, in the coordinate map,
 * and records the size of the tree</p>
 */
public interface ILayout {

  /**
   * Places the visible nodes and labels and records the tree's width and height in the display
   * settings.
   */
  public void layout();

  /**
   * @param pInclude <code>true</code> to place the upper labels and keep room for them
   */
  public void setIncludeUpperLabels(boolean pInclude);

  /**
   * @param pInclude <code>true</code> to place the lower labels and keep room for them
   */
  public void setIncludeLowerLabels(boolean pInclude);
}

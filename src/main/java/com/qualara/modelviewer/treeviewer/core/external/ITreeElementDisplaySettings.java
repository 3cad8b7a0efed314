package com.qualara.modelviewer.treeviewer.core.external;

/**
 * <p>Title: ITreeElementDisplaySettings</p>
 * <p>Description: the place and size of one displayed element of the tree (a node, a label, a
 * box), in pixels</p>
 */
public interface ITreeElementDisplaySettings {

  /** @return the x coordinate of the element's center */
  public int getCenterX();

  /** @return the y coordinate of the element's center */
  public int getCenterY();

  /** @return the y coordinate of the element's top edge */
  public int getTopY();

  /** @return the x coordinate of the element's left edge */
  public int getLeftX();

  /** @return the x coordinate of the element's right edge */
  public int getRightX();

  /** @return the y coordinate of the element's bottom edge */
  public int getBottomY();

  /** @return the element's width */
  public int getWidth();

  /** @return the element's height */
  public int getHeight();
}

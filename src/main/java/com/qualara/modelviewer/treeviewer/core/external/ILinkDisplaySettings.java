package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * <p>Title: ILinkDisplaySettings</p>
 * <p>Description: how the link from a parent into one node is drawn</p>
 */
public interface ILinkDisplaySettings {

  /**
   * Returns the color of the link.
   * @return the color, or <code>null</code> to draw with the tree's link color.
   */
  public Color getColor();

  /**
   * Sets the color of the link.
   * @param pColor the color; <code>null</code> draws with the tree's link color.
   */
  public void setColor(Color pColor);

  /**
   * Returns the stroke of the link.
   * @return the stroke, or <code>null</code> to draw with the tree's stroke.
   */
  public BasicStroke getStroke();

  /**
   * Sets the stroke of the link.
   * @param pStroke the stroke; <code>null</code> draws with the tree's stroke.
   */
  public void setStroke(BasicStroke pStroke);
}

package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;

/**
 * <p>Title: INodeDisplaySettings</p>
 * <p>Description: Node Display Settings</p>
 */
public interface INodeDisplaySettings
{
  /**
   * Sets the node's background paint
   * @param pBkndPaint the background paint to use
   * ({@link java.awt.Paint}); if paint == null nothing will happen.
   */
  public abstract void setNodeBackground(Paint pBkndPaint);

  /**
   * Returns the node's background paint.
   * @return The desired node's background paint if it has been set, else the tree settings default.
   * @see ITreeDisplaySettings#getTreeBkndPaint
   */
  public abstract Paint getNodeBackground();

  /**
   * Sets the node's text color for all the node's text.
   * @param pTxtColor the text color to use.
   * If paint == null nothing will happen.
   */
  public abstract void setNodeTextColor(Color pTxtColor);

  /**
   * Returns the node's text color.
   * @return The desired node's text color if it has been set,
   * else the default text color.
   * @see ITreeDisplaySettings#getTreeColor
   */
  public abstract Color getNodeTextColor();

  /**
   * Sets the node's border color.<br>
   * <b>Note:</b> If this method is not explicitly called to set the border color,
   * the border color will be set according to the row style.
   * Otherwise the node border will be drawn with this color.
   * @param pBorderColor the node's border color.
   * If paint == null nothing will happen.
   */
  public abstract void setNodeBorderColor(Color pBorderColor);

  /**
   * Returns the <code>Color</code> of the node's defined border.
   * @return The <code>Color</code> of the node's defined border or
   * the default border color if one has not been explicitly set.
   * @see ITreeDisplaySettings#getNodeBorderColor
   */
  public abstract Color getNodeBorderColor();

  /**
   * Sets the <code>BasicStroke</code> that describes
   * the node's border.<br>
   * <b>Note:</b> If this method is not explicitly called to set the border stroke,
   * the border stroke will be set according to the row style.
   * Otherwise the node border will be drawn with this stroke.
   * @param pBasicStroke The <code>BasicStroke</code>
   * that describes the line.
   * A <code>null</code> value means that the node's border
   * will not be drawn.
   */
  public abstract void setNodeBorderStroke(BasicStroke pBasicStroke);

  /**
   * Returns the <code>BasicStroke</code>
   * that describes the node's border.
   * @return The <code>BasicStroke</code> that describes the node's border.<br>
   * If a border <code>Stroke</code> has not ever been explicitly set using
   * {@link #setNodeBorderStroke}, the node's border stroke will
   * be the <code>BasicStroke</code> according to it's row style.
   * @see ITreeDisplaySettings#getBasicStroke()
   */
  public abstract BasicStroke getNodeBorderStroke();

  /**
   * Changes the node label of this node.
   * The node label is used as the node's identifier in the legend.
   * If this node has a user-defined name (name entered in population
   * dialog) then that name will be displayed in the legend.
   * If node does not have a user-defined name it will default
   * to node's label type (as setup by the user in the Properties window
   * and will be appended with the node's number (ie."Segment 1")
   * @param pNewLabel the string to change this node's name to.
   * @see ITreeCustomSettings
   * @see #getNodeLabel
   */
  public abstract void setNodeLabel(String pNewLabel);

  /**
   * Returns the node label.
   * The node label is used as the node's identifier in the legend.
   * If this node has a user-defined name (name entered in population
   * dialog) then that name will be displayed in the legend.
   * If node does not have a user-defined name it will default
   * to node's label type (as setup by the user in the Properties window
   * and will be appended with the node's number (ie."Segment 1")
   * @see ITreeCustomSettings
   * @see #setNodeLabel
   */
  public abstract String getNodeLabel();


}

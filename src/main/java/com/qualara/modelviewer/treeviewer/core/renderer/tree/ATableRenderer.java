package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.util.ResourceBundle;

/**
 * The ATableRenderer abstract class is subclassed by a renderer class
 * that can measure and draw a node element that can be represented in a tabular form.
 */
public abstract class ATableRenderer extends ANodeElementRenderer
{
	/**
	 * The mResourceBundle field contains the resource bundle.
	 */	
	protected ResourceBundle mResourceBundle;
	
	/**
	 * The mInfiniteLabel field contains the infinite label.
	 */		
	protected String mInfiniteLabel;

	/**
	 * The mNegativeInfiniteLabel field contains the negative infinite label.
	 */	
	protected String mNegativeInfiniteLabel;
	
	/**
	 * The mMargin field contains the margin.
	 */
	protected String mMargin;
	
	/**
	 * The mNaNLabel field contains the NaN label.
	 */	
	protected String mNaNLabel;
	
	/**
	 * Construct the ATableRenderer object.
	 * @param treeModel the current tree model.
	 * @param treeDisplaySettings the tree display settings.
	 */
	public ATableRenderer(ITreeModel treeModel, TreeDisplaySettings treeDisplaySettings)
	{
		super(treeModel, treeDisplaySettings);
		
		// The labels are read once here, so a bundle change after construction does not affect
		// this renderer's labels.
		this.mResourceBundle = treeDisplaySettings.getBundle();
		// The settings were already checked for null by the base constructor, so getBundle can be
		// called here without a guard.
		this.mInfiniteLabel = TVUtil.getString(this.mResourceBundle, "IDS_POSITIVE_INFINITY");
		this.mNegativeInfiniteLabel = TVUtil.getString(this.mResourceBundle, "IDS_NEGATIVE_INFINITY");
		this.mMargin = TVUtil.getString(this.mResourceBundle, "IDS_LR_MARGIN");
		this.mNaNLabel = TVUtil.getString(this.mResourceBundle, "IDS_NAN");		
	}
	
	/**
	 * Returns the size of the tabular form rendered in the tree node.
	 * @param treeNode the tree node to be rendered.
	 * @param params contains the objects used to layout the tabular form.
	 * @param fontMetrics the font metrics of the current font.
	 * @param fontRenderContext the font rendering content.
	 * @return the tabular form dimension or null.
	 */
	public abstract Dimension getSize(ITreeNode treeNode, 
									  ATableInfo params, 
									  FontMetrics fontMetrics,
									  FontRenderContext fontRenderContext);
	
	/**
	 * Draw the tabular form rendered in the tree node.
	 * @param treeNode the tree node to be rendered.
	 * @param params contains the objects used to draw the tabular form.
	 * @param leftTopPosition the top left coordinate of the rectangle that will contain the tabular form.
	 * @param graphics the graphics object.
	 */
	public abstract void redraw(ITreeNode treeNode, ATableInfo params, Point leftTopPosition, Graphics2D graphics);
	
	/**
	 * Returns true if the tree node contain an infinite or NaN value.
	 * @param treeNode the current tree node.
	 * @return true if the tree node contain an infinite or NaN value.
	 */
	public abstract boolean isAnyInfiniteOrNaNValue(ITreeNode treeNode);
	
	/**
	 * Format the infinite value to a label.
	 * @param value the infinite value.
	 * @return the infinite label.
	 */
	public String formatInfinite(Double value)
	{
		// Only exact negative infinity maps to the negative label; every other value, including
		// positive infinity and NaN, gets the positive label, so callers should pass only infinite
		// values and handle NaN with mNaNLabel.
		if (value.doubleValue() == Double.NEGATIVE_INFINITY)
		{
			return this.mNegativeInfiniteLabel;
		}
		return this.mInfiniteLabel;
	}
}

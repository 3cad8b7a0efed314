package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The ClsGraphRenderer object implements the graph renderer for the 
 * classification tree nodes.
 */
public class ClsGraphRenderer extends AGraphRenderer
{
	/**
	 * Construct the ClsGraphRenderer object.
	 * @param treeModel the current tree model.
	 * @param treeDisplaySettings the tree display settings.
	 * @param coordinateMap the current coordinate map.
	 */
	public ClsGraphRenderer(ITreeModel treeModel, 
							TreeDisplaySettings treeDisplaySettings,
							CoordinateMap coordinateMap)
	{
		super(treeModel, treeDisplaySettings, coordinateMap);
		
		// Margins are fixed pixel values; getSize and redraw both depend on them, so changing one
		// changes the node box size and the plotting area together.
		super.setTopMargin(2);
		
		super.setLeftMargin(3);

		super.setBottomMargin(2);
		
		super.setRightMargin(3);
	}
	
	/** 
	 * Returns the size of the graph rendered in the tree node.
	 * @return the graph dimension or null.
	 */
	public Dimension getSize()
	{
		// Get the target valid values.
		String[] validValueNames = this.mTreeModel.getMetadata().getTarget().getValidValueNames(this.mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories());
		
		// A null list of valid values is treated like an empty one, so the graph has no categories
		// and no size.
		int numberOfCategory = (validValueNames != null) ? validValueNames.length : 0;
		
		Dimension size = null;
		
		// Without categories the result stays null, which callers must handle as "no graph".
		if (numberOfCategory > 0)
		{
			// Create a new dimension.		
			size = new Dimension();	
			
			// Width gives each category at least MIN_BAR_WIDTH; for example 4 categories give 3 +
			// 15*4 + 3 = 66 pixels.
			size.width = super.getLeftMargin() + (super.MIN_BAR_WIDTH * numberOfCategory) + super.getRightMargin();
			
			// The bottom margin is counted twice so there is room for the x axis, drawn one bottom
			// margin below the bars: 2 + 35 + 2*2 = 41 pixels.
			size.height = super.getTopMargin() + super.MIN_BAR_HEIGHT + (super.getBottomMargin() * 2);
		}
		return size;
	}
	
	/**
	 * Draw the graph rendered in the tree node.
	 * @param treeNode the tree node to be rendered.
	 * @param leftTopPosition the top left coordinate of the rectangle that will contain the bar graph.
	 * @param graphics the graphics object.
	 */
	public void redraw(ITreeNode treeNode, Point leftTopPosition, Graphics2D graphics)
	{
		
		// Make sure the input parameters are valid.
		if ((treeNode == null) || (leftTopPosition == null) || (graphics == null) || (treeNode.getClsInfo() == null))
		{
			// The node's classification info is required because each bar's height comes from its
			// category percents.
			throw new TreeRendererException("redraw()", null);
		}

		// Number of pixels after the boxes to separate the target categories.
		int barSpacing = 2;		
		
		// Get the target valid values.
		String[] validValueNames = this.mTreeModel.getMetadata().getTarget().getValidValueNames(this.mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories());		
		
		int numberOfCategory = (validValueNames != null) ? validValueNames.length : 0;		
			
		// With no categories nothing is drawn, and getSize would return null, so this check also
		// keeps the call below from failing.
		if (0 != numberOfCategory)
		{
			
			// Only the height from getSize is used; the width is replaced by the node's actual
			// width from the coordinate map, so bars stretch to fill the node.
			Dimension size = this.getSize();
			size.width = this.mCoordinateMap.getNodeDisplaySettings(treeNode).getWidth();
	
			// See if the node display settings is the dominant only.
			boolean isDominantOnly = this.mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY; 
			
			// Get the dominant category.	
			String dominant = treeNode.getDominantCategory();
			
			// Get the size of the rectangle that will contain the bar graph.
			Rectangle rectangle = new Rectangle(leftTopPosition.x + super.getLeftMargin(),
												leftTopPosition.y + super.getTopMargin(),
												size.width - super.getLeftMargin() - super.getRightMargin(), 
												size.height - super.getTopMargin() - (super.getBottomMargin() * 2));

			// If the bar spacing will affect the minimum boxes size, do not separate the boxes with a bar spacing.
			if (((barSpacing * validValueNames.length)) > (size.width - super.getLeftMargin() - super.getRightMargin()))
			{
				// Spacing is dropped when two pixels per category would not fit in the plotting
				// width, so the bar width computed below does not go negative.
				barSpacing = 0;
			}			
			
			// Determine the width of the bar.
			int barWidth = 0;
			if (isDominantOnly)
			{
				// In dominant-only mode a single fixed 30-pixel bar is drawn, centered in the
				// plotting area below.
				barWidth = 30;
			}
			else
			{
				// Compute the bar width.
				barWidth = (rectangle.width - (numberOfCategory * barSpacing)) / numberOfCategory;
			}
			
			// Create a rectangle for one bar.
			int rectanglex = rectangle.x;
			if (isDominantOnly)
			{
				// Centers the single bar; for example a width of 60 gives an x offset of (60 - 30)
				// / 2 = 15.
				rectanglex = rectanglex + (rectangle.width - barWidth) / 2;
			}
			else
			{
				rectanglex = rectanglex + barSpacing;
			}
			Rectangle oneRectangle = new Rectangle(rectanglex, rectangle.y, barWidth, rectangle.height);
			
			// Save the graphics paint.
			Paint originalPaint = graphics.getPaint();
			
			// Get the tree display settings.
			TreeDisplaySettings treeDisplaySettings = this.mTreeDisplaySettings;		
			
			// Draw the graph.
			for (int index = 0; index < numberOfCategory; index++)
			{
				// In dominant-only mode only the dominant category's bar is drawn, and nothing is
				// drawn when there is no dominant category.
				if (isDominantOnly)
				{
					if (dominant == null)
					{
						break;
					}
					else if (!dominant.equals(validValueNames[index]))
					{
						continue;
					}
				}	
				if (treeDisplaySettings != null)
				{
					graphics.setPaint(treeDisplaySettings.getCatPaint(validValueNames[index]));
				}
				// Get the category percent.
				Double catPercent = treeNode.getClsInfo().getCategoryPercent(validValueNames[index]);
				// A null or infinite percent leaves an empty slot, but the bar position still
				// advances so later categories stay aligned; NaN is not excluded here.
				if ((catPercent != null) && !catPercent.isInfinite())
				{
					// Compute the bar height for this box.
					double barHeight = catPercent.doubleValue() * oneRectangle.getHeight() * 0.01;
					
					Rectangle2D.Double bar = new Rectangle2D.Double(oneRectangle.getX(), 
																	oneRectangle.getY() + oneRectangle.getHeight() - barHeight, 
																	oneRectangle.getWidth(), 
																	barHeight);
					graphics.fill(bar);
					
					// The outline uses the interior node text color, falling back to the tree
					// color, and the next category's fill color is set again at the top of the
					// loop.
					Color c = this.mTreeDisplaySettings.getInteriorNodeTextColor();
					graphics.setPaint(c == null ? this.mTreeDisplaySettings.getTreeColor() : c);
					graphics.draw(bar);
				}
				oneRectangle.setLocation(oneRectangle.x + barWidth + barSpacing, oneRectangle.y);
			}			
			// Draw the axis.
			
			Color c = this.mTreeDisplaySettings.getInteriorNodeTextColor();
			graphics.setPaint(c == null ? this.mTreeDisplaySettings.getTreeColor() : c);
			// Draw the y axis.
			graphics.drawLine(rectangle.x, rectangle.y + rectangle.height + super.getBottomMargin(), rectangle.x, rectangle.y);
			// Draw the x axis.
			graphics.drawLine(rectangle.x, rectangle.y + rectangle.height + super.getBottomMargin(), rectangle.x + rectangle.width, rectangle.y + rectangle.height + super.getBottomMargin());

			// Restore the graphics paint.
			graphics.setPaint(originalPaint);
		}
		
	}
		
}

package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * The AGraphRenderer abstract class is subclassed by a renderer class
 * that can measure and draw a node element that can be represented as a graph.
 */
public abstract class AGraphRenderer extends ANodeElementRenderer
{
	
	/**
	 * The MIN_BAR_WIDTH constant is the minimum bar width of the box in pixels.
	 */
	protected final int MIN_BAR_WIDTH = 15;
	
	/**
	 * The MIN_BAR_HEIGHT constant is the minimum bar height of the box in pixels.
	 */
	protected final int MIN_BAR_HEIGHT = 35;
	
	/**
	 * The field mCoordinateMap contains the coordinate map for the tree.
	 */	
	protected CoordinateMap mCoordinateMap;
	
	/**
	 * Construct the AGraphRenderer object.
	 * @param treeModel the current tree model.
	 * @param treeDisplaySettings the tree display settings.
	 * @param coordinateMap the current coordinate map.
	 */
	public AGraphRenderer(ITreeModel treeModel, 
						  TreeDisplaySettings treeDisplaySettings,
						  CoordinateMap coordinateMap)
	{
		// The base constructor runs first, so a null tree model or display settings is rejected
		// before the coordinate map is checked.
		super(treeModel, treeDisplaySettings);
		
		// The coordinate map is required because subclasses read per-node widths from it while
		// drawing; failing here keeps redraw from meeting a null map later.
		if (coordinateMap == null)
		{
			throw new TreeRendererException("NodeIdRenderer()", null);
		}
		
		// The map is kept by reference, so later changes made to it by its owner are seen at draw
		// time.
		this.mCoordinateMap = coordinateMap;
	}
	
	/**
	 * Returns the size of the graph rendered in the tree node.
	 * @return the graph dimension or null.
	 */
	public abstract Dimension getSize();
	
	/**
	 * Draw the graph rendered in the tree node.
	 * @param treeNode the tree node to be rendered.
	 * @param leftTopPosition the top left coordinate of the rectangle that will contain the graph.
	 * @param graphics the graphics object.
	 */
	public abstract void redraw(ITreeNode treeNode, Point leftTopPosition, Graphics2D graphics);
		
}

package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ILinkDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.Link;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.HashMap;

// orientation values: 1 = children below, 3 = children to the right, 2 = children to the left

public class LinkRenderer
{
	///////////////////////////////////////////////////////////
	// member variables
	private ITreeModel mTreeModel;
	private TreeStateInfo mTreeStateInfo;
	private TreeDisplaySettings mTreeDisplaySettings;
	private CoordinateMap mCoordinateMap;
	

	// this is used to make the links to the bottom labels look nicer, all the horizontal links should end at the same y coordinate
	private HashMap<Integer, Integer> mDistanceHashMap;
	private int[] mMaxHeightLowerLabel;
	private int[] mMaxWidthLowerLabel;

	//////////////////////////////////////////////////////////
	// constructor
	public LinkRenderer(ITreeModel treeModel, TreeStateInfo treeStateInfo, TreeDisplaySettings treeDisplaySettings, CoordinateMap coordinateMap)
	{
		if (treeModel == null)
		{
			throw new TVInvalidInputException("LinkRenderer()", null);
		}

		mTreeModel = treeModel;
		
		if (treeStateInfo == null)
		{
			throw new TVInvalidInputException("LinkRenderer() - TreeStateInfo is null", null);
		}
		
		mTreeStateInfo = treeStateInfo;
		mTreeDisplaySettings = treeDisplaySettings;
		mCoordinateMap = coordinateMap;
		mMaxHeightLowerLabel = mCoordinateMap.getMaxHeightLowerLabel();
		mMaxWidthLowerLabel = mCoordinateMap.getMaxWidthLowerLabel();
	}

	///////////////////////////////////////////////////////////
	// methods
	public void redraw(Graphics2D displayGC)
	{
		if (displayGC == null)
		{
			throw new TreeRendererException("redraw()", null);
		}
		Color linkColor = mTreeDisplaySettings.getLinkColor();
		displayGC.setColor(linkColor != null ? linkColor : mTreeDisplaySettings.getTreeColor());

		// Rebuilt on every redraw, so isOnLink only sees the links of the most recent redraw and
		// returns false until the first one.
		mDistanceHashMap = new HashMap<>();
		
		int minDistance = mTreeDisplaySettings.getTreeLayoutSettings().getMinTreeElementDistance();

		byte orientation = mTreeDisplaySettings.getOrientation();

		// initialize a few variables
		Link[] links = mTreeStateInfo.getVisibleLinks();

		// go through each link, draw the horizontal link that connects the table to the graph,
		// plus the vertical links that connect these links to the upper and lower label
		ITreeNode fromNode, toNode;
		TreeElementDisplaySettings fromNodeDisplayProperties, toNodeDisplayProperties;
		int fromX = 0, fromY = 0, toX = 0, toY = 0;

		int lastFromID = -1;
		TreeElementDisplaySettings lastFromNodeDisplayProperties = null;
		
		for (int i = 0; i < links.length; i++)
		{
			fromNode = links[i].getFrom();
			toNode = links[i].getTo();

			fromNodeDisplayProperties = mCoordinateMap.getNodeDisplaySettings(fromNode);
			toNodeDisplayProperties = mCoordinateMap.getNodeDisplaySettings(toNode);
			
			// the "fromNode" is used to draw the lower label and the horizontal line to the right
			//
			if (mDistanceHashMap.get(fromNode.getId()) == null)
			{
				int distanceAdjusted = 0;
				
				TreeElementDisplaySettings lowerLabelProperties = mCoordinateMap.getLowerLabelSettings(fromNode);

				if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState() && lowerLabelProperties != null)
				{
					if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
					{
						fromX = fromNodeDisplayProperties.getCenterX();
						fromY = fromNodeDisplayProperties.getBottomY();
						toX = fromNodeDisplayProperties.getCenterX();
						toY = lowerLabelProperties.getTopY();
					}
					else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
					{
						fromX = fromNodeDisplayProperties.getRightX();
						fromY = fromNodeDisplayProperties.getCenterY();
						toX = lowerLabelProperties.getLeftX();
						toY = fromNodeDisplayProperties.getCenterY();
					}
					else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
					{
						fromX = fromNodeDisplayProperties.getLeftX();
						fromY = fromNodeDisplayProperties.getCenterY();
						toX = lowerLabelProperties.getRightX();
						toY = fromNodeDisplayProperties.getCenterY();
					}

					// draw the line that connects the table and the graph with the lower label
					displayGC.drawLine(fromX, fromY, toX, toY);

					// draw the line that connects the lower label with the horizontal link
					if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
					{	
						fromX = lowerLabelProperties.getCenterX();
						fromY = lowerLabelProperties.getBottomY();
						toX = lowerLabelProperties.getCenterX();
						// Without the per-level maxima the stub ends minDistance past this
						// parent's own label, so stubs on one level can end at different heights.
						if (mMaxHeightLowerLabel != null)
						{
							// add an extra minDistance only if a lower label is drawn at all
							if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState())
							{
								// The offset uses the tallest lower label on the parent's level,
								// so every parent on one level ends its stub at the same y.
								// getLevel() must be at least 1 or the array index is out of
								// range.
								distanceAdjusted = fromNodeDisplayProperties.getBottomY() + mMaxHeightLowerLabel[fromNode.getLevel() - 1] + 2 * minDistance;
							}
							else
							{
								distanceAdjusted = fromNodeDisplayProperties.getBottomY() + mMaxHeightLowerLabel[fromNode.getLevel() - 1] + minDistance;
							}
						}
						else
						{
							distanceAdjusted = lowerLabelProperties.getBottomY() + minDistance;
						}
						toY = distanceAdjusted;
					}
					else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
					{	
						fromX = lowerLabelProperties.getRightX();
						fromY = lowerLabelProperties.getCenterY();
						if (mMaxWidthLowerLabel != null)
						{
							// add an extra minDistance only if a lower label is drawn at all
							if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState())
							{	
								// Same per-level alignment as the vertical case, using label
								// widths. For example, right edge 100, widest label 40 and
								// minDistance 10 give x = 100 + 40 + 20 = 160.
								distanceAdjusted = fromNodeDisplayProperties.getRightX() + mMaxWidthLowerLabel[fromNode.getLevel() - 1] + 2 * minDistance; 
							}
							else
							{
								distanceAdjusted = fromNodeDisplayProperties.getRightX() + mMaxWidthLowerLabel[fromNode.getLevel() - 1] + minDistance;
							}
						}
						else
						{
							distanceAdjusted = lowerLabelProperties.getRightX() + minDistance;
						}
						toX = distanceAdjusted;
						toY = lowerLabelProperties.getCenterY();
					}
					else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
					{
						fromX = lowerLabelProperties.getLeftX();
						fromY = lowerLabelProperties.getCenterY();
						// Left-growing layouts take no per-level maximum, so the stub only extends
						// minDistance past this label's left edge.
						distanceAdjusted = lowerLabelProperties.getLeftX() - minDistance;
						toX = distanceAdjusted;
						toY = lowerLabelProperties.getCenterY();
					}

					displayGC.drawLine(fromX, fromY, toX, toY);
				}
				else
				{
					// draw a link between the table and the graph as well as the horizontal link to the 
					// right of the table & graph, there is no lower label
					if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
					{
						fromX = fromNodeDisplayProperties.getCenterX();
						fromY = fromNodeDisplayProperties.getBottomY();
						toX = fromNodeDisplayProperties.getCenterX();
						// With no lower label the stub is exactly minDistance long. For example,
						// bottom 50 and minDistance 10 end it at y = 60.
						distanceAdjusted = fromY + minDistance;
						toY = distanceAdjusted;
					}
					else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
					{
						fromX = fromNodeDisplayProperties.getRightX();
						fromY = fromNodeDisplayProperties.getCenterY();
						distanceAdjusted = fromX + minDistance;
						toX = distanceAdjusted;
						toY = fromNodeDisplayProperties.getCenterY();
					}
					else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
					{
						fromX = fromNodeDisplayProperties.getLeftX();
						fromY = fromNodeDisplayProperties.getCenterY();
						distanceAdjusted = fromX - minDistance;
						toX = distanceAdjusted;
						toY = fromNodeDisplayProperties.getCenterY();
					}

					displayGC.drawLine(fromX, fromY, toX, toY);
				}

				// save the distance to allow connecting the last drawn segment to the upper label
				mDistanceHashMap.put(fromNode.getId(), distanceAdjusted);
			}

			// the "toNode" is used to draw the upper label and connect it to the link at position "distanceAdjusted"
			// with the link settings of the "toNode" where it has some
			//
			ILinkDisplaySettings toLinkSettings = mTreeDisplaySettings.getLinkDisplaySettings(toNode.getId());
			Stroke treeStroke = displayGC.getStroke();
			if (toLinkSettings != null && toLinkSettings.getColor() != null)
				displayGC.setColor(toLinkSettings.getColor());
			if (toLinkSettings != null && toLinkSettings.getStroke() != null)
				displayGC.setStroke(toLinkSettings.getStroke());
			TreeElementDisplaySettings upperLabelProperties = mCoordinateMap.getUpperLabelSettings(toNode);

			if ((mTreeDisplaySettings.getCustomSettings().getUpperLabelDisplayState()) && upperLabelProperties != null)
			{
				// draw the line from this node to the upper label
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
				{
					fromX = toNodeDisplayProperties.getCenterX();
					fromY = toNodeDisplayProperties.getTopY();
					toX = toNodeDisplayProperties.getCenterX();
					toY = upperLabelProperties.getBottomY();
				}
				else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
				{
					fromX = toNodeDisplayProperties.getLeftX();
					fromY = toNodeDisplayProperties.getCenterY();
					toX = upperLabelProperties.getRightX();
					toY = toNodeDisplayProperties.getCenterY();
				}
				else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
				{
					fromX = toNodeDisplayProperties.getRightX();
					fromY = toNodeDisplayProperties.getCenterY();
					toX = upperLabelProperties.getLeftX();
					toY = toNodeDisplayProperties.getCenterY();
				}

				// draw the line that connects the table and the graph with the upper label
				displayGC.drawLine(fromX, fromY, toX, toY);

				// draw the line that connects the upper label with this node's link to its parent
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
				{	
					fromX = upperLabelProperties.getCenterX();
					fromY = upperLabelProperties.getTopY();
					toX = upperLabelProperties.getCenterX();
					// The child's connector ends at the parent's shared offset line, not at the
					// parent itself, so it meets the stub drawn above.
					toY = mDistanceHashMap.get(fromNode.getId());
				}
				else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
				{	
					fromX = upperLabelProperties.getLeftX();
					fromY = upperLabelProperties.getCenterY();
					toX = mDistanceHashMap.get(fromNode.getId());
					toY = upperLabelProperties.getCenterY();
				}
				else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
				{
					fromX = upperLabelProperties.getRightX();
					fromY = upperLabelProperties.getCenterY();
					toX = mDistanceHashMap.get(fromNode.getId());
					toY = upperLabelProperties.getCenterY();
				}

				// draw the line that connects the upper label with the node
				displayGC.drawLine(fromX, fromY, toX, toY);
			}
			else
			{
				// draw the link to the node's parent
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
				{
					fromX = toNodeDisplayProperties.getCenterX();
					fromY = toNodeDisplayProperties.getTopY();
					toX = fromX;
					toY = mDistanceHashMap.get(fromNode.getId());
				}
				else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
				{
					fromX = toNodeDisplayProperties.getLeftX();
					fromY = toNodeDisplayProperties.getCenterY();
					toX = mDistanceHashMap.get(fromNode.getId());
					toY = fromY;
				}
				else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
				{
					fromX = toNodeDisplayProperties.getRightX();
					fromY = toNodeDisplayProperties.getCenterY();
					toX = mDistanceHashMap.get(fromNode.getId());
					toY = fromY;
				}

				// draw the vertical line that connects the node with the horizontal link
				displayGC.drawLine(fromX, fromY, toX, toY);
			}
			displayGC.setColor(linkColor != null ? linkColor : mTreeDisplaySettings.getTreeColor());
			displayGC.setStroke(treeStroke);

			// if a node has more than one child, connect the drawn nodes with links from the horizontal link to
			// each child's vertical link
			if (lastFromID == fromNode.getId())
			{
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
				{	
					// lastFromNodeDisplayProperties holds the previous child, not the parent, so
					// each call draws the piece of the crossbar between neighbouring siblings.
					fromX = lastFromNodeDisplayProperties.getCenterX();
					fromY = mDistanceHashMap.get(fromNode.getId());
					toX = toNodeDisplayProperties.getCenterX();
					toY = fromY;
				}
				else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
				{	
					fromX = mDistanceHashMap.get(fromNode.getId());
					fromY = lastFromNodeDisplayProperties.getCenterY();
					toX = fromX;
					toY = toNodeDisplayProperties.getCenterY();
				}
				else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
				{
					fromX = mDistanceHashMap.get(fromNode.getId());
					fromY = lastFromNodeDisplayProperties.getCenterY();
					toX = fromX;
					toY = toNodeDisplayProperties.getCenterY();
				}
				displayGC.drawLine(fromX, fromY, toX, toY);
			}

			lastFromID = fromNode.getId();
			// Must be updated after the sibling check above, or each link would be compared with
			// itself.
			lastFromNodeDisplayProperties = toNodeDisplayProperties;
		}
	}
	
	
	/**
	 * Tests whether a point lies on any segment drawn from node id to its children in the last
	 * redraw. The segments are checked in drawing order, and the first hit returns true.
	 */
	public boolean isOnLink(int id, Point2D coordinates)
	{
		if (mDistanceHashMap == null)
			return false;
		
		Integer storedDistance = mDistanceHashMap.get(id);
		if (storedDistance == null)
			return false;
			
		int distanceAdjusted = storedDistance.intValue();

		byte orientation = mTreeDisplaySettings.getOrientation();

		Link[] links = mTreeStateInfo.getVisibleLinks();

		ITreeNode fromNode, toNode;
		TreeElementDisplaySettings fromNodeProperties, toNodeProperties;

		boolean linkFound = false;
		for (int i = 0; i < links.length; i++)
		{
			fromNode = links[i].getFrom();
			toNode = links[i].getTo();

			// The stored offset is per parent, so only links whose parent is id are examined.
			if (id == fromNode.getId())
			{	
				fromNodeProperties = mCoordinateMap.getNodeDisplaySettings(fromNode);
				toNodeProperties = mCoordinateMap.getNodeDisplaySettings(toNode);
				TreeElementDisplaySettings lowerLabelProperties = mCoordinateMap.getLowerLabelSettings(fromNode);

				if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState() && lowerLabelProperties != null)
				{
					linkFound = isBetween(coordinates, fromNodeProperties, lowerLabelProperties, orientation);
					if (linkFound)
						return true;

					linkFound = isBetween(coordinates, lowerLabelProperties, distanceAdjusted, orientation);
					if (linkFound)
						return true;
				}
				else
				{
					linkFound = isBetween(coordinates, fromNodeProperties, distanceAdjusted, orientation);
					if (linkFound)
						return true;
				}

				// This checks the crossbar from the parent's centre to the child's centre at the
				// stored offset, not the sibling-to-sibling pieces.
				linkFound = isBetween(coordinates, fromNodeProperties, distanceAdjusted, toNodeProperties, orientation);
				if (linkFound)
					return true;

				TreeElementDisplaySettings upperLabelProperties = mCoordinateMap.getUpperLabelSettings(toNode);

				if ((mTreeDisplaySettings.getCustomSettings().getUpperLabelDisplayState()) && upperLabelProperties != null)
				{
					linkFound = isBetween(coordinates, distanceAdjusted, upperLabelProperties, orientation);
					if (linkFound)
						return true;

					linkFound = isBetween(coordinates, upperLabelProperties, toNodeProperties, orientation);
					if (linkFound)
						return true;
				}
				else
				{
					linkFound = isBetween(coordinates, distanceAdjusted, toNodeProperties, orientation);
					if (linkFound)
						return true;
				}
			}
		}
		return false;
	}

	public String toString()
	{
		String str = "";
		
		str += "\nDistanceHashMap: " + mDistanceHashMap;
		return str;
	}

	
	/**
	 * Hit test for the straight segment that leaves node1 toward node2. Across the line the test
	 * allows tolerance on each side; along the line the bounds are exact, so the range must run
	 * from the lower to the higher value.
	 */
	private boolean isBetween(Point2D coordinates, TreeElementDisplaySettings node1, TreeElementDisplaySettings node2, int orientation)
	{
		int coordinateX, coordinateY, endX, endY;

		// add one to the tolerance since the integer division floors half the stroke width
		int tolerance = mTreeDisplaySettings.getAdjustedStrokeWidth() / 2 + 1;

		if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
		{
			coordinateX = node1.getCenterX();
			coordinateY = node1.getBottomY();
			endY = node2.getTopY();

			if (coordinates.getX() <= coordinateX + tolerance
					&& coordinates.getX() >= coordinateX - tolerance
					&& coordinates.getY() >= coordinateY
					&& coordinates.getY() <= endY)
				return true;
		}
		else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
		{
			coordinateX = node1.getRightX();
			coordinateY = node1.getCenterY();
			endX = node2.getLeftX();

			if (coordinates.getY() <= coordinateY + tolerance
					&& coordinates.getY() >= coordinateY - tolerance
					&& coordinates.getX() >= coordinateX
					&& coordinates.getX() <= endX)
				return true;
		}
		else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
		{
			coordinateX = node1.getLeftX();
			coordinateY = node1.getCenterY();
			endX = node2.getRightX();

			if (coordinates.getY() <= coordinateY + tolerance
					&& coordinates.getY() >= coordinateY - tolerance
					&& coordinates.getX() >= endX
					&& coordinates.getX() <= coordinateX)
				return true;
		}
		return false;
	}

	/**
	 * Hit test for the stub from node1's edge to the stored offset, a y coordinate in orientation 1
	 * and an x coordinate in orientations 2 and 3.
	 */
	private boolean isBetween(Point2D coordinates,
			TreeElementDisplaySettings node1, int offset, int orientation)
	{
		int coordinateX, coordinateY, endX, endY;

		// add one to the tolerance since the integer division floors half the stroke width
		int tolerance = mTreeDisplaySettings.getAdjustedStrokeWidth() / 2 + 1;

		if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
		{
			coordinateX = node1.getCenterX();
			coordinateY = node1.getBottomY();
			endY = offset;

			if (coordinates.getX() <= coordinateX + tolerance
					&& coordinates.getX() >= coordinateX - tolerance
					&& coordinates.getY() >= coordinateY
					&& coordinates.getY() <= endY)
				return true;
		}
		else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
		{
			coordinateX = node1.getRightX();
			coordinateY = node1.getCenterY();
			endX = offset;

			if (coordinates.getY() <= coordinateY + tolerance
					&& coordinates.getY() >= coordinateY - tolerance
					&& coordinates.getX() >= coordinateX
					&& coordinates.getX() <= endX)
				return true;
		}
		else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
		{
			coordinateX = node1.getLeftX();
			coordinateY = node1.getCenterY();
			endX = offset;

			if (coordinates.getY() <= coordinateY + tolerance
					&& coordinates.getY() >= coordinateY - tolerance
					&& coordinates.getX() >= endX
					&& coordinates.getX() <= coordinateX)
				return true;
		}
		return false;
	}

	/**
	 * Hit test for the crossbar at the offset that spans the centres of node1 and node2. The ends
	 * are swapped when needed, because either child may come first.
	 */
	private boolean isBetween(Point2D coordinates,
			TreeElementDisplaySettings node1, int offset, TreeElementDisplaySettings node2, int orientation)
	{
		int across, start, end, tmp;

		// add one to the tolerance since the integer division floors half the stroke width
		int tolerance = mTreeDisplaySettings.getAdjustedStrokeWidth() / 2 + 1;

		if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
		{
			across = offset;
			start = node1.getCenterX();
			end = node2.getCenterX();
			if (start > end)
			{
				tmp = start;
				start = end;
				end = tmp;
			}

			if (coordinates.getY() <= across + tolerance
					&& coordinates.getY() >= across - tolerance
					&& coordinates.getX() >= start
					&& coordinates.getX() <= end)
				return true;

		}
		else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
		{
			across = offset;
			start = node1.getCenterY();
			end = node2.getCenterY();
			if (start > end)
			{
				tmp = start;
				start = end;
				end = tmp;
			}

			if (coordinates.getX() <= across + tolerance
					&& coordinates.getX() >= across - tolerance
					&& coordinates.getY() >= start
					&& coordinates.getY() <= end)
				return true;

		}
		else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
		{
			across = offset;
			start = node2.getCenterY();
			end = node1.getCenterY();
			if (start > end)
			{
				tmp = start;
				start = end;
				end = tmp;
			}

			if (coordinates.getX() <= across + tolerance
					&& coordinates.getX() >= across - tolerance
					&& coordinates.getY() >= start
					&& coordinates.getY() <= end)
				return true;

		}
		return false;
	}

	/**
	 * Hit test for the segment from the offset to node1's incoming edge. It assumes the offset lies before
	 * that edge in the growth direction, or the range is empty.
	 */
	private boolean isBetween(Point2D coordinates, int offset,
			TreeElementDisplaySettings node1, int orientation)
	{
		int start, across, end;

		// add one to the tolerance since the integer division floors half the stroke width
		int tolerance = mTreeDisplaySettings.getAdjustedStrokeWidth() / 2 + 1;

		if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
		{
			start = offset;
			across = node1.getCenterX();
			end = node1.getTopY();

			if (coordinates.getX() <= across + tolerance
					&& coordinates.getX() >= across - tolerance
					&& coordinates.getY() >= start
					&& coordinates.getY() <= end)
				return true;
		}
		else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
		{
			start = offset;
			across = node1.getCenterY();
			end = node1.getLeftX();

			if (coordinates.getY() <= across + tolerance
					&& coordinates.getY() >= across - tolerance
					&& coordinates.getX() >= start
					&& coordinates.getX() <= end)
				return true;

		}
		else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
		{
			start = node1.getRightX();
			across = node1.getCenterY();
			if (coordinates.getY() <= across + tolerance
					&& coordinates.getY() >= across - tolerance
					&& coordinates.getX() >= start
					&& coordinates.getX() <= offset)
				return true;
		}
		return false;
	}

}

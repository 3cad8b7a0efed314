package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;

/**
 * Class to draw the node IDs.
 * 
 */
public class NodeIdRenderer extends ANodeElementRenderer {
	private CoordinateMap mCoordinateMap;
	private String mNodeStr;
	private TreeStateInfo mTreeStateInfo;

	/**
	 * Constructor
	 * 
	 * @param treeModel
	 *            tree model
	 * @param treeStateInfo
	 *            tree state info
	 * @param treeDisplaySettings
	 *            tree settings
	 * @param map
	 *            coordinate map created from the tree library
	 * @throws TreeRendererException
	 *             when the input has invalid objects.
	 */
	NodeIdRenderer(ITreeModel treeModel, TreeStateInfo treeStateInfo,
			TreeDisplaySettings treeDisplaySettings, CoordinateMap map) {
		super(treeModel, treeDisplaySettings);
		if (map == null) {
			throw new TreeRendererException("NodeIdRenderer()", null);
		}
		// Save params
		mTreeStateInfo = treeStateInfo;
		mCoordinateMap = map;

		// Set the margin.
		setLeftMargin(2 * mTreeDisplaySettings.getUnitWidth());
		setRightMargin(2 * mTreeDisplaySettings.getUnitWidth());

		// The label always ends in one space, so the ID that follows is separated from the
		// localized "IDS_NODE" text.
		mNodeStr = new String();
		mNodeStr = TVUtil.getString(mTreeDisplaySettings.getBundle(),
				"IDS_NODE");
		mNodeStr += " ";
	}

	/**
	 * Returns the dimension of the tree node ID including the margins, if any.
	 * 
	 * @param fontMetrics
	 *            font metrics
	 * @return Dimension of the node ID
	 * @throws TreeRendererException
	 *             when the input has invalid objects.
	 */
	public Dimension getSize(FontMetrics fontMetrics) {
		if (fontMetrics == null) {
			throw new TreeRendererException("getSize()", null);
		}
		Dimension dim = null;
		int textWidth = 0;
		String str = mNodeStr;

		// Include the max of the displayed node ID.
		int[] displayedIds = mTreeStateInfo.getVisibleNodeIds();
		int maxId = 0;
		for (int i = 0; i < displayedIds.length; i++) {
			if (displayedIds[i] > maxId) {
				maxId = displayedIds[i];
			}
		}
		str += String.valueOf(maxId);
		textWidth = fontMetrics.stringWidth(str);

		dim = new Dimension();
		// The adjusted stroke width is added so the text does not touch the node border; redraw
		// subtracts the same amount when centring.
		dim.width = getLeftMargin() + textWidth + getRightMargin()
				+ mTreeDisplaySettings.getAdjustedStrokeWidth();
		// Max descent is added on top of the full font height, giving extra room below the
		// baseline.
		dim.height = getTopMargin() + fontMetrics.getHeight()
				+ fontMetrics.getMaxDescent();
		dim.height += getBottomMargin();

		return dim;
	}

	/**
	 * Redraws the node ID.
	 * 
	 * @param node
	 *            current tree node to draw
	 * @param topLeft
	 *            top left point of the node to calculate the location of
	 *            the element to draw.
	 * @param graphics
	 *            graphics object to draw figures on
	 * @throws TreeRendererException
	 *             when the input has invalid objects.
	 */
	public void redraw(ITreeNode node, Point topLeft, Graphics2D graphics) {
		if (node == null || topLeft == null || graphics == null) {
			throw new TreeRendererException("redraw()", null);
		}
		// Init Local variables.
		int x = 0;
		int y = 0;
		int width = 0;
		String nodeIdStr = "";
		Paint origPaint = null;
		FontMetrics fontMetrics = null;

		// Prepare the string in such a way like as follows
		// Node ID 3, 4 or
		// Node ID 2
		int id = node.getId();
		nodeIdStr = String.valueOf(id);
		// An ID of -1 marks a cumulative node, so its label lists every selected ID, e.g. "3, 4"
		// when the list separator is ",".
		if (id == -1) {
			nodeIdStr = "";
			String listSep = mTreeDisplaySettings.getListSeparator();
			int[] selectedIds = mTreeStateInfo.getSelectedNodeIds();
			for (int i = 0; i < selectedIds.length; i++) {
				if (nodeIdStr.length() > 0) {
					nodeIdStr += (listSep + " ");
				}
				nodeIdStr += String.valueOf(selectedIds[i]);
			}
		}
		String str = mNodeStr + nodeIdStr;

		// Apply the custom node settings
		INodeDisplaySettings nodeSettings = mTreeDisplaySettings
				.getNodeDisplaySettings(node.getId());
		// A custom node label replaces the whole "Node ..." text, including the ID part.
		if (nodeSettings != null) {
			if (nodeSettings.getNodeLabel() != null) {
				str = nodeSettings.getNodeLabel();
			}
		}
		fontMetrics = graphics.getFontMetrics(graphics.getFont());

		// Fill the fields.
		width = fontMetrics.stringWidth(str);
		x = topLeft.x;
		// drawString takes a baseline, so the ascent is added to put the top of the text at
		// topLeft.y.
		y = topLeft.y + fontMetrics.getMaxAscent();

		// Calculate the occupied dimension space
		Dimension size = new Dimension();
		size.height = mCoordinateMap.getNodeDisplaySettings(node).getHeight();
		size.width = mCoordinateMap.getNodeDisplaySettings(node).getWidth();

		origPaint = graphics.getPaint();
		if (nodeSettings != null && nodeSettings.getNodeTextColor() != null) {
			graphics.setColor(nodeSettings.getNodeTextColor());
		} else {
			Color textColor = mTreeDisplaySettings.getInteriorNodeTextColor();
			graphics.setColor(textColor == null ? mTreeDisplaySettings.getTreeColor() : textColor);
		}
		// Adjust the x to place the node id in the center.
		x += (size.width - width) / 2;
		x -= mTreeDisplaySettings.getAdjustedStrokeWidth();
		// A label wider than the node would push x left of the node; it is clamped at 0.
		x = (x < 0) ? 0 : x;

		graphics.drawString(str, x, y);
		// Restores the caller's paint so later elements are not drawn in the ID text colour.
		graphics.setPaint(origPaint);
	}
}

package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IRegInfo;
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
 * Class to graphically draw the distribution of target values in regression
 * trees on a graph.
 * 
 */
public class RegGraphRenderer extends AGraphRenderer {

	/**
	 * Constructor
	 * 
	 * @param treeModel
	 *                    regression tree model which has this graph element
	 * @param treeDisplaySettings
	 *                    tree display settings
	 * @param map
	 *                    coordinate map created by the tree library
	 */
	public RegGraphRenderer(ITreeModel treeModel,
			TreeDisplaySettings treeDisplaySettings, CoordinateMap map) {
		super(treeModel, treeDisplaySettings, map);

		// Set margins
		setTopMargin(2);
		setLeftMargin(3);
		setBottomMargin(2);
		setRightMargin(3);
	}

	/**
	 * returns the Dimension of the Graph element in the regression node table
	 * including margins if any.
	 * 
	 * @return dimension of the graph element including margins
	 */
	@Override
	public Dimension getSize() {
		// Bars are sized per bin ID of the model; with no bins the size is null.
		String[] binIds = mTreeModel.getStatistics().getBinIds();
		int numOfElems = (binIds != null) ? binIds.length : 0;
		Dimension dim = null;
		if (numOfElems > 0) {
			dim = new Dimension();
			// Each bin takes 15 pixels, e.g. 4 bins give 60 plus 6 margin pixels of width; height
			// is 35 plus margins minus 1.
			dim.width = MIN_BAR_WIDTH * numOfElems + getLeftMargin() + getRightMargin();
			dim.height = MIN_BAR_HEIGHT + getTopMargin() + getBottomMargin() - 1;
		}
		return dim;
	}

	/**
	 * Draws the regression graph element on the specified region
	 * 
	 * @param node
	 *                    tree node object which has this element.
	 * @param currLoc
	 *                    top left location of the potential space where this
	 *                    object is drawn
	 * @param graphics
	 *                    graphics2D object to draw the figures on
	 * @throws TreeRendererException
	 *             when the input has invalid objects.
	 */
	@Override
	public void redraw(ITreeNode node, Point currLoc, Graphics2D graphics) {
		if (node == null || currLoc == null || graphics == null) {
			throw new TreeRendererException("redraw()", null);
		}
		// Initialization.
		int numOfElems = 0;
		Rectangle graphLocation = null;
		Rectangle rect = null;
		double barWidth = 15;
		double barHeight = 0;
		int horizontalGap = 1;
		int verticalGap = 1;
		double maxValue = 0.0;
		Paint prevPaint = null;
		IRegInfo regInfo = null;
		String[] binIds = null;
		double[] fractions = null;
		Dimension size = null;
		

		regInfo = node.getRegInfo();
		binIds = mTreeModel.getStatistics().getBinIds();

		if (binIds == null || binIds.length == 0 || regInfo == null) {
			return;
		}
		numOfElems = binIds.length;
		size = getSize();
		// Width comes from the node's laid-out width so the graph spans the whole node, while
		// height keeps the fixed graph height.
		size.width = mCoordinateMap.getNodeDisplaySettings(node).getWidth();

		int x = currLoc.x;
		int y = currLoc.y;
		graphLocation = new Rectangle(x + getLeftMargin(), y + getTopMargin(),
				size.width - getLeftMargin() - getRightMargin(), size.height
						- getTopMargin() - getBottomMargin() - verticalGap);

		// Update the bar width.
		barWidth = (graphLocation.width - (numOfElems * horizontalGap))
				/ numOfElems;
		// Draw the regression graph consisting of numOfElems bars and frame.
		rect = new Rectangle(graphLocation.x + horizontalGap,
				graphLocation.y, (int) barWidth,
				graphLocation.height);

		// Prepare the fractions.
		fractions = new double[numOfElems];
		double sum = 0;
		for (int i = 0; i < numOfElems; i++) {
			Double temp = regInfo.getBinSize(binIds[i]);
			fractions[i] = (temp != null) ? temp.doubleValue() : 0;
			sum += fractions[i];
		}
		// Find out the max Y-fraction.
		double maxFraction = 0.0;
		for (int i = 0; i < numOfElems; i++) {
			// Fractions are normalised to the bin total, then the tallest bar is scaled to full
			// plot height, e.g. sizes 2, 6, 2 give heights 1/3, 1 and 1/3 of the plot.
			fractions[i] /= sum;
			maxFraction = (maxFraction < fractions[i]) ? fractions[i] : maxFraction;
		}
		maxValue = maxFraction;

		// Draw bars graphically in node table.
		prevPaint = graphics.getPaint();
		graphics.setPaint(mTreeDisplaySettings.getGraphPaint());
		for (int i = 0; i < numOfElems; i++) {
			// Update variables.
			if (regInfo.getBinSize(binIds[i]) != null) {
				barHeight = fractions[i] * rect.getHeight() / maxValue;
				graphics.fill(new Rectangle2D.Double(rect.getX(),
						rect.getY() + rect.getHeight() - barHeight,
						rect.getWidth(), barHeight));
			}
			rect.setLocation(rect.x + (int) (barWidth + horizontalGap),
					rect.y);
		}

		// Draw x,y axis.
		Color textColor = mTreeDisplaySettings.getInteriorNodeTextColor(); 
		graphics.setPaint(textColor == null ? mTreeDisplaySettings.getTreeColor() : textColor);
		// Both axes start one gap below the plot so they sit under the bars rather than on them.
		graphics.drawLine(graphLocation.x, graphLocation.y
				+ graphLocation.height + verticalGap, graphLocation.x,
				graphLocation.y);
		graphics.drawLine(graphLocation.x, graphLocation.y
				+ graphLocation.height + verticalGap, graphLocation.x
				+ graphLocation.width, graphLocation.y
				+ graphLocation.height + verticalGap);
		graphics.setPaint(prevPaint);
	}
}

package com.qualara.modelviewer.common.chartutil;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Where the elements of a chart go, as worked out by the renderers: the bounds and text
 * reference point of the title, subtitle, axis labels and tick labels, the two axes, and per
 * axis the tick unit, tick factor, tick label separator and the unplottable length. The
 * unplottable length is the part at the far end of an axis that no value maps to, so the plot
 * length is the axis length less it.
 */
public class ElementPosition {

	/**
	 * Bounding rectangle of an element, and the point its text is drawn at (the two differ for
	 * rotated text).
	 */
	public static class Element {
		/**
		 * Both start empty at the origin until a renderer fills them in.
		 */
		public Rectangle mBounds= new Rectangle();
		public Point mRefPoint= new Point();
	}

	public Element mTitle= new Element();
	public Element mSubtitle= new Element();
	public Element mXLabel= new Element();
	public Element mYLabel= new Element();
	public Element mXTickLabel= new Element();
	public Element mYTickLabel= new Element();

	/**
	 * The axes start as single points at the origin, so every length is 0 until they are set.
	 */
	public ChartLine2D mXAxis= new ChartLine2D(0, 0, 0, 0);
	public ChartLine2D mYAxis= new ChartLine2D(0, 0, 0, 0);

	public double mXUnit;
	public double mYUnit;
	public double mXTickFactor;
	public double mYTickFactor;
	public int mXTickSeparator;
	public int mYTickSeparator;
	public int mXUnplottableLength;
	public int mYUnplottableLength;

	public double getXLen()     { return mXAxis.getBigX() - mXAxis.getSmallX(); }
	public double getYLen()     { return mYAxis.getBigY() - mYAxis.getSmallY(); }
	/**
	 * Example: an X axis from (40, 300) to (440, 300) with an unplottable length of 20 has a
	 * length of 400 and a plot length of 380.
	 */
	public double getXPlotLen() { return getXLen() - mXUnplottableLength; }
	public double getYPlotLen() { return getYLen() - mYUnplottableLength; }
}

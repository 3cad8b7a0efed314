package com.qualara.modelviewer.common.chartutil;

import java.awt.geom.Point2D;

/**
 * One line of a line chart: its points, joined in the given order, and how it is drawn.
 */
public class LineInfo {

	private Point2D.Double[] mValues;
	private DrawSettings mSettings;

	/**
	 * The caller's array is kept, not copied, so changing it afterwards changes this line's
	 * points.
	 */
	public LineInfo(Point2D.Double[] values, DrawSettings settings) {
		mValues= values;
		mSettings= settings;
	}

	public Point2D.Double[] getValues()   { return mValues; }
	public DrawSettings     getSettings() { return mSettings; }
}

package com.qualara.modelviewer.common.chartutil;

import java.awt.geom.Line2D;

/**
 * A chart axis as a line between two points, with the smaller and bigger of its coordinates
 * whichever end they belong to.
 */
public class ChartLine2D extends Line2D.Double {

	public ChartLine2D(double x1, double y1, double x2, double y2) {
		super(x1, y1, x2, y2);
	}

	/**
	 * min and max measure an axis in whichever direction it was drawn, e.g. from (0, 300) to (0,
	 * 20).
	 */
	public double getSmallX() { return Math.min(x1, x2); }
	public double getBigX()   { return Math.max(x1, x2); }
	public double getSmallY() { return Math.min(y1, y2); }
	public double getBigY()   { return Math.max(y1, y2); }
}

package com.qualara.modelviewer.common.chartutil;

import java.awt.BasicStroke;
import java.awt.Paint;

/**
 * Paint and stroke of a drawn chart element: an axis, the grid lines, a bar or a line.
 */
public class DrawSettings {

	private Paint mPaint;
	private BasicStroke mStroke;

	/**
	 * Both values are stored as given, without copies or null checks.
	 */
	public DrawSettings(Paint paint, BasicStroke stroke) {
		mPaint= paint;
		mStroke= stroke;
	}

	public Paint       getPaint()       { return mPaint; }
	public BasicStroke getBasicStroke() { return mStroke; }
}

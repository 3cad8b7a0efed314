package com.qualara.modelviewer.common.chartutil.chartsettings;

import com.qualara.modelviewer.common.chartutil.DrawSettings;
import com.qualara.modelviewer.common.chartutil.LabelSettings;
import com.qualara.modelviewer.common.chartutil.TickLabelSettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Rectangle;

/**
 * Display settings of a bar or line chart: the boundary it is drawn in, background, zoom (in
 * percent), bar orientation, and the settings of its texts, axes and grid lines. The labels start
 * empty and centred, the Y label reads upward, tick labels show one decimal, axes are black and
 * grid lines light grey on a white background.
 */
public class ChartDisplaySettings {

	/**
	 * The boundary is the only value without a default. It is stored as given.
	 */
	private Rectangle mChartBoundary;
	private Paint mChartBkndPaint= Color.white;
	/**
	 * The zoom is a percentage, so 100 draws the chart unscaled.
	 */
	private int mZoomFactor= 100;
	private boolean mBarVertical= true;

	/**
	 * The labels start with no text. Alignment 1 is not a listed value, so the labels are centred.
	 */
	private LabelSettings mTitleSettings= new LabelSettings(null, 1, new Font("SansSerif", Font.BOLD, 14), Color.black, 0.0);
	private LabelSettings mSubtitleSettings= new LabelSettings(null, 1, new Font("SansSerif", Font.PLAIN, 12), Color.darkGray, 0.0);
	private LabelSettings mXLabelSettings= new LabelSettings(null, 1, new Font("SansSerif", Font.PLAIN, 12), Color.black, 0.0);
	/**
	 * A rotation of 270 degrees turns the Y label so it reads upward.
	 */
	private LabelSettings mYLabelSettings= new LabelSettings(null, 1, new Font("SansSerif", Font.PLAIN, 12), Color.black, 270.0);
	/**
	 * Tick labels start with no prefix or postfix, show one decimal and are centred.
	 */
	private TickLabelSettings mXTickLabelSettings= new TickLabelSettings(null, null, 1, 1, new Font("SansSerif", Font.PLAIN, 11), Color.black, 0.0);
	private TickLabelSettings mYTickLabelSettings= new TickLabelSettings(null, null, 1, 1, new Font("SansSerif", Font.PLAIN, 11), Color.black, 0.0);
	/**
	 * Each axis and the grid lines get their own DrawSettings instance, so nothing is shared
	 * between them.
	 */
	private DrawSettings mXAxisSettings= new DrawSettings(Color.black, new BasicStroke(1.0f));
	private DrawSettings mYAxisSettings= new DrawSettings(Color.black, new BasicStroke(1.0f));
	private DrawSettings mGridLineSettings= new DrawSettings(Color.lightGray, new BasicStroke(1.0f));
	private ChartCustomSettings mCustomSettings= new ChartCustomSettings();

	public ChartDisplaySettings(Rectangle chartBoundary) {
		mChartBoundary= chartBoundary;
	}

	public Rectangle getChartBoundary()  { return mChartBoundary; }
	public Paint     getChartBkndPaint() { return mChartBkndPaint; }
	public int       getZoomFactor()     { return mZoomFactor; }

	/**
	 * Vertical bars (the default) stand on the X axis; horizontal bars grow from the Y axis.
	 */
	public boolean isBarVertical()                  { return mBarVertical; }
	public void    setBarVertical(boolean vertical) { mBarVertical= vertical; }

	/**
	 * These getters return the stored objects themselves, so a setLabel call on one of them
	 * changes this chart's text.
	 */
	public LabelSettings       getTitleSettings()       { return mTitleSettings; }
	public LabelSettings       getSubtitleSettings()    { return mSubtitleSettings; }
	public LabelSettings       getXLabelSettings()      { return mXLabelSettings; }
	public LabelSettings       getYLabelSettings()      { return mYLabelSettings; }
	public TickLabelSettings   getXTickLabelSettings()  { return mXTickLabelSettings; }
	public TickLabelSettings   getYTickLabelSettings()  { return mYTickLabelSettings; }
	public DrawSettings        getXAxisSettings()       { return mXAxisSettings; }
	public DrawSettings        getYAxisSettings()       { return mYAxisSettings; }
	public DrawSettings        getGridLineSettings()    { return mGridLineSettings; }
	public ChartCustomSettings getCustomSettings()      { return mCustomSettings; }
}

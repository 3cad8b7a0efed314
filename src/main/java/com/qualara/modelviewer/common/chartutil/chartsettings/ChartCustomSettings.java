package com.qualara.modelviewer.common.chartutil.chartsettings;

/**
 * The display states of the chart elements that can be shown or hidden: title, subtitle, axis
 * labels, grid lines and the chart boundary. All are shown.
 */
public class ChartCustomSettings {

	/**
	 * The class has no setters, so every flag stays true and all of these elements are displayed.
	 */
	private boolean mTitleDisplay= true;
	private boolean mSubtitleDisplay= true;
	private boolean mXLabelDisplay= true;
	private boolean mYLabelDisplay= true;
	private boolean mGridLinesDisplay= true;
	private boolean mBoundaryDisplay= true;

	public boolean getTitleDisplayState()     { return mTitleDisplay; }
	public boolean getSubtitleDisplayState()  { return mSubtitleDisplay; }
	public boolean getXLabelDisplayState()    { return mXLabelDisplay; }
	public boolean getYLabelDisplayState()    { return mYLabelDisplay; }
	public boolean getGridLinesDisplayState() { return mGridLinesDisplay; }
	public boolean getBoundaryDisplayState()  { return mBoundaryDisplay; }
}

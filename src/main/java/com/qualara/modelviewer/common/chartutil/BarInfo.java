package com.qualara.modelviewer.common.chartutil;

/**
 * One bar of a bar chart: its category label, its value and how it is drawn.
 */
public class BarInfo {

	private String mLabel;
	private double mValue;
	private DrawSettings mSettings;

	/**
	 * All three values are stored as given, without checks or copies.
	 */
	public BarInfo(String label, double value, DrawSettings settings) {
		mLabel= label;
		mValue= value;
		mSettings= settings;
	}

	public String       getLabel()    { return mLabel; }
	public double       getValue()    { return mValue; }
	public DrawSettings getSettings() { return mSettings; }
}

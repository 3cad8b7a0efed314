package com.qualara.modelviewer.common.chartutil;

import java.awt.Color;
import java.awt.Font;

/**
 * Tick labels of one axis: an optional prefix and postfix around each label, the number of
 * decimals shown and the alignment (0 left, 2 right, anything else centred).
 */
public class TickLabelSettings extends TextSettings {

	private String mPrefix;
	private String mPostfix;
	private int mPrecision;
	private int mAlignment;

	/**
	 * prefix and postfix may be null, as the chart defaults pass them. precision is the number of
	 * decimals shown, and alignment 1 centres the labels.
	 */
	public TickLabelSettings(String prefix, String postfix, int precision, int alignment,
			Font font, Color color, double rotationAngle) {
		super(font, color, rotationAngle);
		mPrefix= prefix;
		mPostfix= postfix;
		mPrecision= precision;
		mAlignment= alignment;
	}

	public String getPrefix()    { return mPrefix; }
	public String getPostfix()   { return mPostfix; }
	public int    getPrecision() { return mPrecision; }
	public int    getAlignment() { return mAlignment; }
}

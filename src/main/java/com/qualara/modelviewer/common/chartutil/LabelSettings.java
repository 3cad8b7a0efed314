package com.qualara.modelviewer.common.chartutil;

import java.awt.Color;
import java.awt.Font;

/**
 * A chart label (title, subtitle or axis label): its text and alignment along with the text
 * settings. Alignment 0 is left and 2 is right; for the Y label 3 is top and 4 bottom. Any
 * other value centres the label.
 */
public class LabelSettings extends TextSettings {

	private String mLabel;
	private int mAlignment;

	/**
	 * The alignment is not checked; a value not listed above centres the label.
	 */
	public LabelSettings(String label, int alignment, Font font, Color color, double rotationAngle) {
		super(font, color, rotationAngle);
		mLabel= label;
		mAlignment= alignment;
	}

	public String getLabel()             { return mLabel; }
	/**
	 * The label is the only part that can change after construction; alignment, font, colour and
	 * angle are fixed.
	 */
	public void   setLabel(String label) { mLabel= label; }
	public int    getAlignment()         { return mAlignment; }
}

package com.qualara.modelviewer.common.chartutil;

import java.awt.Color;
import java.awt.Font;

/**
 * Font, colour and rotation angle (in degrees) of a text drawn on a chart.
 */
public class TextSettings {

	private Font mFont;
	private Color mColor;
	private double mRotationAngle;

	/**
	 * The angle is in degrees. The chart defaults use 0 for horizontal text and 270 for a Y label
	 * that reads upward.
	 */
	public TextSettings(Font font, Color color, double rotationAngle) {
		mFont= font;
		mColor= color;
		mRotationAngle= rotationAngle;
	}

	public Font   getFont()          { return mFont; }
	public Color  getColor()         { return mColor; }
	public double getRotationAngle() { return mRotationAngle; }
}

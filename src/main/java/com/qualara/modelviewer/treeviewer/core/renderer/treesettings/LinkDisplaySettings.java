package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.ILinkDisplaySettings;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * <p>Title: LinkDisplaySettings</p>
 * <p>Description: implements <code>ILinkDisplaySettings</code>: the color and stroke of the link
 * into one node; what is not set is drawn with the tree's settings</p>
 */
public class LinkDisplaySettings implements ILinkDisplaySettings
{
	/** The link's color. */
	private Color mColor;
	/** The link's stroke. */
	private BasicStroke mStroke;

	/**
	 * Both values start null, so new settings change nothing until set; setting null again returns
	 * the link to the tree's color or stroke.
	 */
	public Color getColor()
	{
		return mColor;
	}

	public void setColor(Color pColor)
	{
		mColor = pColor;
	}

	public BasicStroke getStroke()
	{
		return mStroke;
	}

	public void setStroke(BasicStroke pStroke)
	{
		mStroke = pStroke;
	}
}

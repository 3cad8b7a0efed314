package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;

/**
 * The NodeDisplaySettings class encapsulates the display accoutrements of a tree's node 
 * into a single object. Attributes set here are applied to every node of the tree. 
 * 
 */
public class NodeDisplaySettings implements INodeDisplaySettings
{
	/** Node's background. */
	private Paint mNodeBackground; 
	/** Node's text color. */
	private Color mNodeTextColor;
	/** Color of the border of the node. */
	private Color mNodeBorderColor;
	/** The stroke object which renders border of the node. */
	private java.awt.BasicStroke mNodeBorderStroke;
	/** Node's label, used for node identification. */
	private String mNodeLabel;
	
	
	/**
	 * Gets the node's background. 
	 * The node's background can be either a gradient or a standard color.
	 * @return Paint
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#getNodeBackground()
	 */
	public Paint getNodeBackground()
	{
		// This may be a gradient or a plain color, so callers should treat it as a general Paint.
		return mNodeBackground;
	}

	
	/**
	 * Sets the node's background. 
	 * The node's background can be either a gradient or a standard color.
	 * @param pNodeBackground Reference to the Paint object.
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#setNodeBackground(java.awt.Paint)
	 */
	public void setNodeBackground(Paint pNodeBackground)
	{
		mNodeBackground = pNodeBackground;
	}
	
	
	/**
	 * Sets the node's text color.
	 * @param pNodeTextColor Reference to the Color object.
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#setNodeTextColor(java.awt.Color)
	 */
	public void setNodeTextColor(Color pNodeTextColor)
	{
		mNodeTextColor = pNodeTextColor;
	}

	/**
	 * Gets the node's text color.
	 * @return Color
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#getNodeTextColor()
	 */
	public Color getNodeTextColor()
	{
		return mNodeTextColor;
	}

	/**
	 * Sets the node's border color.
	 * @param pColor Reference to the Color object.
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#setNodeBorderColor(java.awt.Color)
	 */
	public void setNodeBorderColor(Color pColor)
	{
		mNodeBorderColor = pColor;
	}

	/**
	 * Gets the node's border color.
	 * @return Color
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#getNodeBorderColor()
	 */
	public Color getNodeBorderColor()
	{
		return mNodeBorderColor;
	}

	
	/**
	 * Sets the stroke to paint the node and label 
	 * boundaries.
	 * @param pStroke Reference to the BasicStroke object.
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#setNodeBorderStroke(java.awt.BasicStroke)
	 */
	
	public void setNodeBorderStroke(BasicStroke pStroke)
	{
		// A stroke wider than the allowed maximum is replaced by one at the maximum width that
		// keeps cap, join, miter limit, dash array and dash phase; a null stroke fails on the
		// width check.
		mNodeBorderStroke = pStroke;
		// If the current stroke thickness is larger than allowed maximum, set a new stroke.
		if (TreeDisplaySettings.getMaximumStrokeWidth() < mNodeBorderStroke.getLineWidth())
			mNodeBorderStroke = new BasicStroke(TreeDisplaySettings.getMaximumStrokeWidth(), 
					mNodeBorderStroke.getEndCap(), mNodeBorderStroke.getLineJoin(), mNodeBorderStroke.getMiterLimit(), 
					mNodeBorderStroke.getDashArray(), mNodeBorderStroke.getDashPhase());
	}

	/**
	 * Gets the node's border stroke width.
	 * @return BasicStroke
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#getNodeBorderStroke()
	 */
	public BasicStroke getNodeBorderStroke()
	{
		// This returns the stroke after the width cap, which can differ from the object given to
		// the setter.
		return mNodeBorderStroke;
	}


	/**
	 * Sets the node's label.
	 * @param pNodeLabel String
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#setNodeLabel(String)
	 */
	public void setNodeLabel(String pNodeLabel)
	{
		mNodeLabel = pNodeLabel;
	}

	/**
	 * Gets the node's label.
	 * @return String
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#getNodeLabel()
	 */
	public String getNodeLabel()
	{
		return mNodeLabel;
	}
}

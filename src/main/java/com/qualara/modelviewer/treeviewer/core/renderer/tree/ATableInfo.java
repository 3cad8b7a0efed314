package com.qualara.modelviewer.treeviewer.core.renderer.tree;

/**
 * The ATableInfo abstract class is subclassed by classes which
 * are drawn in tabular form.
 */
public abstract class ATableInfo 
{
	/**
	 * The mMarginWidth field contains the margin width.
	 */
	public int mMarginWidth;
	
	/**
	 * The mRowHeight field contains the row height.
	 */	
	public int mRowHeight;
	
	/**
	 * Returns a string representation of this object.
	 * @return a string representation of this object.
	 */	
	public String toString()
	{
		// The fields are public and unchecked, so this text shows whatever a layout pass last
		// wrote into them, including zero before any layout.
		String text = "";
		text = text + "\nMarginwidth: " + this.mMarginWidth;
		text = text + "\nRowHeight: " + this.mRowHeight;
		return text;
	}
}

package com.qualara.modelviewer.treeviewer.core.renderer.tree;

/**
 * The ClsTableInfo object contains the objects used to layout and draw 
 * the tabular form of the classification tree node.
 */
public class ClsTableInfo extends ATableInfo
{
	/**
	 * The mSwatchWidth field contains the swatch width.
	 */
	public int mSwatchWidth;
	
	/**
	 * The mCategoryWidth field contains the category width.
	 */
	public int mCategoryWidth;
	
	/**
	 * The mPercentageBeforeDecimalWidth field contains the percentage 
	 * before the decimal point width.
	 */	
	public int mPercentageBeforeDecimalWidth;
	
	/**
	 * The mPercentageFromDecimalWidth field contains the percentage 
	 * from the decimal point width.
	 */	
	public int mPercentageFromDecimalWidth;
	
	/**
	 * The mNWidth field contains the N width.
	 */	
	public int mNWidth;
	
	/**
	 * Returns a string representation of this object.
	 * @return a string representation of this object.
	 */	
	public String toString()
	{
		// Extends the base text with the classification column widths; the values are whatever the
		// last layout pass wrote into these public fields.
		String text = super.toString();
		text = text + "\nSwatchWidth: " + this.mSwatchWidth;
		text = text + "\nCategoryWidth: " + this.mCategoryWidth;
		text = text + "\nPercentageBeforeDecimalWidth: " + this.mPercentageBeforeDecimalWidth;
		text = text + "\nPercentageFromDecimalWidth: " + this.mPercentageFromDecimalWidth;
		text = text + "\nNWidth: " + this.mNWidth;		
		return text;
	}
}

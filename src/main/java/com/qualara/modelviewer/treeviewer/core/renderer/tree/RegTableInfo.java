/*
 * Holds three public regression-table widths on top of the inherited table parameters, and appends
 * them to the parent's string form.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

/**
 * Class to hold the draw parameters for regression trees
 * 
 *
 */
public class RegTableInfo extends ATableInfo{
	public int mLabelWidth;
	public int mBeforeDecimalWidth;
	public int mFromDecimalWidth;
	
	@Override
	public String toString(){
		// Each width is appended after the parent's text, on its own new line.
		String out = super.toString();
		
		out+="\nLabelWidth: "+mLabelWidth;
		out+="\nBeforeDecimalWidth: "+mBeforeDecimalWidth;
		out+="\nFromDecimalWidth: "+mFromDecimalWidth;
		
		return out;
	}
}

/*
 * Keeps the measured sizes of a node's three parts (node id, table, graph) and derives the node's
 * box from them: the width is the widest part and the height is the sum of the parts' heights,
 * both rounded up to an even number. Any part may be null and is then skipped.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import java.awt.Dimension;

public class NodeDimension 
{

	Dimension mNodeIdSize;
	Dimension mTableSize;
	Dimension mGraphSize;

	public Dimension getNodeIdSize()
	{
		return mNodeIdSize;
	}

	public Dimension getTableSize()
	{
		return mTableSize;
	}

	public Dimension getGraphSize()
	{
		return mGraphSize;
	}
	
	public void setNodeIdSize(Dimension dim)
	{
		mNodeIdSize = dim;
	}

	public void setTableSize(Dimension dim)
	{
		mTableSize = dim;
	}

	public void setGraphSize(Dimension dim)
	{
		mGraphSize = dim;
	}

	/**
	 * Get the largest width of the node's parts, rounded up to an even number.
	 * 
	 * @return Returns this width.
	 */
	public int getWidth()
	{
		int width = 0;
			
		// If all three sizes are null, width stays 0.
		if (mTableSize != null && mTableSize.width > width)
				width = mTableSize.width;

		if (mGraphSize != null && mGraphSize.width > width)
			width = mGraphSize.width;

		if ( mNodeIdSize != null && mNodeIdSize.width > width)
			width = mNodeIdSize.width;
			
		// Example: widths 40, 55 and 30 give 55, which becomes 56.
		if (width % 2 == 1)
			width++;
		
		return width;
	}

	public int getHeight()
	{
		int height = 0;

		// Heights are added, not compared; for example, 20 + 35 + 10 = 65, which becomes 66.
		if (mTableSize != null)
				height += mTableSize.height;

		if (mGraphSize != null)
			height += mGraphSize.height;

		if (mNodeIdSize != null)
			height += mNodeIdSize.height;
		
		// always adjust to make height even
		if (height % 2 == 1)
			height++;

		return height;
	}
	
	public String toString()
	{
		String str = "";
		
		str += "\nNodeSize: " + mNodeIdSize;
		str += "\nTableSize: " + mTableSize;
		str += "\nGraphSize: " + mGraphSize;
		return str;
	}
}

package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

/**
 * <p>Title: TreeDisplayInfo</p>
 * <p>Description: what a layout reads and fills: the display settings of the tree and the
 * coordinate map of its elements</p>
 */
public class TreeDisplayInfo
{
	/** The display settings of the tree. */
	private TreeDisplaySettings mTreeDisplaySettings;
	/** The coordinates of the tree's elements. */
	private CoordinateMap mCoordinateMap;

	/**
	 * TreeDisplayInfo constructor.
	 * @param pTreeDisplaySettings the display settings of the tree
	 * @param pCoordinateMap the coordinates of the tree's elements
	 */
	public TreeDisplayInfo(TreeDisplaySettings pTreeDisplaySettings, CoordinateMap pCoordinateMap)
	{
		// Both are kept by reference: the layout writes the tree size into these settings and the
		// places into this map, and readers see them in the same objects.
		mTreeDisplaySettings = pTreeDisplaySettings;
		mCoordinateMap = pCoordinateMap;
	}

	/**
	 * @return the display settings of the tree
	 */
	public TreeDisplaySettings getTreeDisplaySettings()
	{
		return mTreeDisplaySettings;
	}

	/**
	 * @return the coordinates of the tree's elements
	 */
	public CoordinateMap getCoordinateMap()
	{
		return mCoordinateMap;
	}
}

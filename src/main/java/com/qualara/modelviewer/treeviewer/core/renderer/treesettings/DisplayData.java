package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

/**
 * <p>Title: DisplayData</p>
 * <p>Description: the displayed elements of one tree node: the node itself, its upper and lower
 * labels, its expand/collapse box and its split indicator box. The node's element always exists;
 * the others are <code>null</code> until they are created.</p>
 */
public class DisplayData
{
	/** The node's element. */
	private TreeElementDisplaySettings mNodeDisplaySettings;
	/** The label above the node. */
	private TreeElementDisplaySettings mUpperLabelSettings;
	/** The label below the node. */
	private TreeElementDisplaySettings mLowerLabelSettings;
	/** The expand/collapse box. */
	private TreeElementDisplaySettings mExpColBoxSettings;
	/** The split indicator box. */
	private TreeElementDisplaySettings mSplitIndicatorBoxSettings;

	/**
	 * DisplayData constructor; creates the node's element, empty and at the origin.
	 */
	public DisplayData()
	{
		// Only the node's element is made here, so getNodeDisplaySettings never returns null; the
		// four other elements stay null until their create method runs.
		mNodeDisplaySettings = new TreeElementDisplaySettings();
	}

	/**
	 * @return the node's element
	 */
	public TreeElementDisplaySettings getNodeDisplaySettings()
	{
		return mNodeDisplaySettings;
	}

	/**
	 * @return the upper label's element, or <code>null</code> if none was created
	 */
	public TreeElementDisplaySettings getUpperLabelSettings()
	{
		// Callers must check for null; the same holds for the lower label and both boxes.
		return mUpperLabelSettings;
	}

	/**
	 * @return the lower label's element, or <code>null</code> if none was created
	 */
	public TreeElementDisplaySettings getLowerLabelSettings()
	{
		return mLowerLabelSettings;
	}

	/**
	 * @return the expand/collapse box's element, or <code>null</code> if none was created
	 */
	public TreeElementDisplaySettings getExpColBoxSettings()
	{
		return mExpColBoxSettings;
	}

	/**
	 * @return the split indicator box's element, or <code>null</code> if none was created
	 */
	public TreeElementDisplaySettings getSplitIndicatorBoxSettings()
	{
		return mSplitIndicatorBoxSettings;
	}

	/**
	 * Creates an empty element for the upper label, replacing any earlier one.
	 */
	public void createUpperLabelSettings()
	{
		// Each call makes a fresh element and drops the old one; a reference kept to the earlier
		// element no longer belongs to this node.
		mUpperLabelSettings = new TreeElementDisplaySettings();
	}

	/**
	 * Creates an empty element for the lower label, replacing any earlier one.
	 */
	public void createLowerLabelSettings()
	{
		mLowerLabelSettings = new TreeElementDisplaySettings();
	}

	/**
	 * Creates an empty element for the expand/collapse box, replacing any earlier one.
	 */
	public void createExpColBoxSettings()
	{
		// Calling it again resets the box to a new empty element.
		mExpColBoxSettings = new TreeElementDisplaySettings();
	}

	/**
	 * Creates an empty element for the split indicator box, replacing any earlier one.
	 */
	public void createSplitIndicatorBoxSettings()
	{
		mSplitIndicatorBoxSettings = new TreeElementDisplaySettings();
	}
}

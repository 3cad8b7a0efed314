package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;

/**
 * The NodeDisplayItems class implements the INodeDisplayItems interface.
 * 
 */
public class NodeDisplayItems implements INodeDisplayItems
{
	/** The state of the node id. */
	private byte mNodeIdDisplayState = TV_NODEID_SHOW;
	/** The state of the category display. */
	private byte mCategoryDisplayState = TV_CAT_SHOWALL;
	/** Boolean variable, used to display a record count in a node table. */
	private boolean mShowRecordCount = true;
	/** Reference to the TreeDisplaySettings. */
	private TreeDisplaySettings mTreeDisplaySettings;
	
	/**
	 * NodeDisplayItems constructor.
	 * @param pTreeDisplaySettings Reference to the TreeDisplaySettings object.
	 */
	public NodeDisplayItems(TreeDisplaySettings pTreeDisplaySettings)
	{
		// Every setter below calls into these settings, so a null reference here fails on the
		// first real change.
		mTreeDisplaySettings = pTreeDisplaySettings;
	}
	
	/**
	 * Gets the node id display state. 
	 * It can be one of three values: <br>
	 * - 1 (show) <br>
	 * - 2 (blank) <br>
	 * - 3 (empty) <br>
	 * @return byte
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems#getNodeIdDisplayState()
	 */
	public byte getNodeIdDisplayState()
	{
		return mNodeIdDisplayState;
	}

	/**
	 * Sets the node id display state.
	 * @param pNodeIdDisplayState Byte value of the state.
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems#getNodeIdDisplayState()
	 */
	public void setNodeIdDisplayState(byte pNodeIdDisplayState)
	{
		// Values other than 1, 2 and 3 are silently ignored, and the layout is flagged for redo
		// only when the state really changes.
		if ((pNodeIdDisplayState == TV_NODEID_SHOW ||
				pNodeIdDisplayState == TV_NODEID_HIDE ||
				pNodeIdDisplayState == TV_NODEID_ONLY) &&
				mNodeIdDisplayState != pNodeIdDisplayState)
		{
			mNodeIdDisplayState = pNodeIdDisplayState;
			mTreeDisplaySettings.setReLayout(true);
		}
	}
	
	/**
	 * Gets the category display state. 
	 * It can be one of two values: <br>
	 * - 1 (full) <br>
	 * - 2 (brief) <br>
	 * @return byte
	 */
	public byte getCategoryDisplayState()
	{
		return mCategoryDisplayState;
	}
	
	/**
	 * Sets the category display state.
	 * @param pCategoryDisplayState Byte value of the state.
	 */
	public void setCategoryDisplayState(byte pCategoryDisplayState)
	{
		// Only 1 (full) and 2 (brief) are accepted; anything else, or the current value, leaves
		// the state and layout flag alone.
		if ((pCategoryDisplayState == TV_CAT_SHOWALL ||
				pCategoryDisplayState == TV_CAT_DOMINANTONLY) &&
				mCategoryDisplayState != pCategoryDisplayState)
		{
			mCategoryDisplayState = pCategoryDisplayState;
			mTreeDisplaySettings.setReLayout(true);
		}
	}

	/**
	 * Checks if the record count display state is set or not.
	 * @return boolean
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems#getRecordCountDisplayState()
	 */
	public boolean getRecordCountDisplayState()
	{
		return mShowRecordCount;
	}

	/**
	 * Sets if a table with a record count should be displayed.
	 * @param pShowRecordCount Boolean value.
	 * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems#showRecordCount(boolean)
	 */
	public void showRecordCount(boolean pShowRecordCount)
	{
		// Re-layout is requested only on a real change, so setting the same value again costs
		// nothing.
		if (mShowRecordCount != pShowRecordCount)
		{
			mShowRecordCount = pShowRecordCount;
			mTreeDisplaySettings.setReLayout(true);
		}
	}

	/**
	 * Returns a string of the object.
	 */
	@Override
	public String toString()
	{
		String lString = "";
		lString += "\n Node Id display state: " + mNodeIdDisplayState;
		lString += "\n Category display state: " + mCategoryDisplayState;
		lString += "\n Record count display state: " + mShowRecordCount;
		return lString;
	}
}

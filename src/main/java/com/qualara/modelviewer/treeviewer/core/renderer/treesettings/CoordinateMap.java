package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Dimension;
import java.util.HashMap;

/**
 * The CoordinateMap class implements the ICoordinateMap interface.
 * 
 */
public class CoordinateMap implements ICoordinateMap
{
	/** Reference to the TreeDisplaySettings object. */ 
	private TreeDisplaySettings mTreeDisplaySettings; 
	/** Hash map, which stores the ids of all tree nodes, 
	 * and their display settings for the node, label and collapse/expand box. */
	private HashMap mHashMap;
    /**
     * Per-entry maximum sizes of lower labels; they stay null until set from outside.
     */
    private int[] mMaxHeightLowerLabel;
    private int[] mMaxWidthLowerLabel;

	
	/**
	 * CoordinateMap constructor.
     * @param pTreeDisplaySettings Reference to the TreeDisplaySettings object.
	 */
	public CoordinateMap(TreeDisplaySettings pTreeDisplaySettings) throws TVInvalidInputException
	{
        // Zoom, orientation and tree size are all read from these settings, so they must not be
        // null.
        if (null == pTreeDisplaySettings)
            throw new TVInvalidInputException("pTreeDisplaySettings",null);
        mTreeDisplaySettings = pTreeDisplaySettings;
		mHashMap = new HashMap();
	}
	
	/**
	 * Adds new match to the map.
     * @param pTreeNode Reference to the tree node.
     * @param pDisplayData Reference to the DisplayData (the display data of a tree node and it's label).
	 */
	public void add(ITreeNode pTreeNode, DisplayData pDisplayData)
	{
		// Nodes are keyed by id, so adding a second node with the same id replaces the earlier
		// display data.
		mHashMap.put(new Integer(pTreeNode.getId()), pDisplayData);
	}
	
	/**
	 * Returns the size of the collection.
     * @return int
	 */
	public int getSize()
	{
		return mHashMap.size();
	}

	/**
	 * Removes all mappings from this map.
	 */
	public void clear()
	{
		mHashMap.clear();
	}
	
	/**
	 * Returns a Display Data object 
	 * containing the tree node, and it's label coordinates 
	 * for the corresponding specified tree node.
     * @param pTreeNode Reference to the tree node.
     * @return DisplayData
	 */
	public DisplayData getNodeDisplayData(ITreeNode pTreeNode)
	{
		return (DisplayData)mHashMap.get(new Integer(pTreeNode.getId()));
	}
	
	/**
	 * Returns tree element coordinates 
	 * for the corresponding specified tree node.
     * @param pTreeNode Reference to the tree node.
     * @return TreeElementDisplaySettings
	 */
	public TreeElementDisplaySettings getNodeDisplaySettings(ITreeNode pTreeNode)
	{
		// These node-based getters assume the node was added; an unknown id makes the lookup null
		// and the call fails, unlike the id-based getters below, which return null.
		return ((DisplayData)mHashMap.get(new Integer(pTreeNode.getId()))).getNodeDisplaySettings();
	}
	
	/**
	 * Returns the label indicating association with the parent node 
	 * for the corresponding specified tree node.
     * @param pTreeNode Reference to the tree node.
     * @return TreeElementDisplaySettings
	 */
	public TreeElementDisplaySettings getUpperLabelSettings(ITreeNode pTreeNode)
	{
		return ((DisplayData)mHashMap.get(new Integer(pTreeNode.getId()))).getUpperLabelSettings();
	} 
	
	/**
	 * Returns the text information as a label under the corresponding specified tree node.
     * @param pTreeNode Reference to the tree node.
     * @return TreeElementDisplaySettings
	 */
	public TreeElementDisplaySettings getLowerLabelSettings(ITreeNode pTreeNode)
	{
		return ((DisplayData)mHashMap.get(new Integer(pTreeNode.getId()))).getLowerLabelSettings();
	}
	
	/**
	 * Returns coordinates and dimension of an display representation 
	 * of an expand/collapse box for the corresponding specified tree node.
     * @param pTreeNode Reference to the tree node.
     * @return TreeElementDisplaySettings
	 */
	public TreeElementDisplaySettings getExpandCollapseBoxSettings(ITreeNode pTreeNode)
	{
		return ((DisplayData)mHashMap.get(new Integer(pTreeNode.getId()))).getExpColBoxSettings();
	}
	
	/**
	 * Returns coordinates and dimension of an display representation 
	 * of an split indicator box for the corresponding specified tree node.
     * @param pTreeNode Reference to the tree node.
     * @return TreeElementDisplaySettings
	 */
	public TreeElementDisplaySettings getSplitIndicatorBoxSettings(ITreeNode pTreeNode)
	{
		return ((DisplayData)mHashMap.get(new Integer(pTreeNode.getId()))).getSplitIndicatorBoxSettings();
	}
	
	
	/**
	 * Returns tree element coordinates 
	 * for the corresponding node id.
     * @param pNodeId Reference to the tree node id.
     * @return ITreeElementDisplaySettings
	 */
	public ITreeElementDisplaySettings getNodeDisplaySettings(int pNodeId)
	{
		// Id-based lookups return null for an unknown id or a missing element instead of throwing.
		DisplayData lNodeDisplayData = (DisplayData)mHashMap.get(new Integer(pNodeId));
		
		TreeElementDisplaySettings lTreeElementDisplaySettings = 
			null != lNodeDisplayData ? lNodeDisplayData.getNodeDisplaySettings() : null;
	
		// If coordinates were not found, return null.
		if (null == lTreeElementDisplaySettings)
			return null;
			
		// Take the zoom factor into account.
		int lZoomFactor = mTreeDisplaySettings.getZoomFactor();
		// The zoom factor is a percentage; 150 gives a ratio of 1.5, so a stored center of (101,
		// 40) with size 60 by 30 becomes (151, 60) with size 90 by 45, each value truncated toward
		// zero.
		double lRatio = lZoomFactor * 0.01;
		// A new scaled object is returned and the stored coordinates stay at 100 percent zoom.
		return new TreeElementDisplaySettings(
			(int)(lTreeElementDisplaySettings.getCenterX() * lRatio), 
			(int)(lTreeElementDisplaySettings.getCenterY() * lRatio),
			(int)(lTreeElementDisplaySettings.getWidth() * lRatio),
			(int)(lTreeElementDisplaySettings.getHeight() * lRatio));
	}
	
	/**
	 * Returns the label indicating association with the parent node 
	 * for the corresponding node id.
     * @param pNodeId Reference to the tree node id.
     * @return ITreeElementDisplaySettings
	 */
	public ITreeElementDisplaySettings getUpperLabelSettings(int pNodeId)
	{
		DisplayData lNodeDisplayData = (DisplayData)mHashMap.get(new Integer(pNodeId));
		
		TreeElementDisplaySettings lTreeElementDisplaySettings = 
			null != lNodeDisplayData ? lNodeDisplayData.getUpperLabelSettings() : null;
	
		// If coordinates were not found, return null.
		if (null == lTreeElementDisplaySettings)
			return null;
			
		// Take the zoom factor into account.
		int lZoomFactor = mTreeDisplaySettings.getZoomFactor();
		// Same percentage scaling as for node settings, applied to the upper label.
		double lRatio = lZoomFactor * 0.01;
		return new TreeElementDisplaySettings(
			(int)(lTreeElementDisplaySettings.getCenterX() * lRatio), 
			(int)(lTreeElementDisplaySettings.getCenterY() * lRatio),
			(int)(lTreeElementDisplaySettings.getWidth() * lRatio),
			(int)(lTreeElementDisplaySettings.getHeight() * lRatio));
	}
	
	/**
	 * Returns the text information as a label under the corresponding node id.
     * @param pNodeId Reference to the tree node id.
     * @return ITreeElementDisplaySettings
	 */
	public ITreeElementDisplaySettings getLowerLabelSettings(int pNodeId)
	{
		DisplayData lNodeDisplayData = (DisplayData)mHashMap.get(new Integer(pNodeId));
		
		TreeElementDisplaySettings lTreeElementDisplaySettings = 
			null != lNodeDisplayData ? lNodeDisplayData.getLowerLabelSettings() : null;
	
		// If coordinates were not found, return null.
		if (null == lTreeElementDisplaySettings)
			return null;
			
		// Take the zoom factor into account.
		int lZoomFactor = mTreeDisplaySettings.getZoomFactor();
		// Same percentage scaling, applied to the lower label.
		double lRatio = lZoomFactor * 0.01;
		return new TreeElementDisplaySettings(
			(int)(lTreeElementDisplaySettings.getCenterX() * lRatio), 
			(int)(lTreeElementDisplaySettings.getCenterY() * lRatio),
			(int)(lTreeElementDisplaySettings.getWidth() * lRatio),
			(int)(lTreeElementDisplaySettings.getHeight() * lRatio));
	}
	
	/**
	 * Returns coordinates and dimension of an display representation 
	 * of an expand/collapse box for the corresponding specified node id.
     * @param pNodeId Reference to the tree node id.
     * @return ITreeElementDisplaySettings
	 */
	public ITreeElementDisplaySettings getExpandCollapseBoxSettings(int pNodeId)
	{
		DisplayData lNodeDisplayData = (DisplayData)mHashMap.get(new Integer(pNodeId));
		
		TreeElementDisplaySettings lTreeElementDisplaySettings = 
			null != lNodeDisplayData ? lNodeDisplayData.getExpColBoxSettings() : null;
	
		// If coordinates were not found, return null.
		if (null == lTreeElementDisplaySettings)
			return null;
			
		// Take the zoom factor into account.
		int lZoomFactor = mTreeDisplaySettings.getZoomFactor();
		// Same percentage scaling, applied to the expand/collapse box.
		double lRatio = lZoomFactor * 0.01;
		return new TreeElementDisplaySettings(
			(int)(lTreeElementDisplaySettings.getCenterX() * lRatio), 
			(int)(lTreeElementDisplaySettings.getCenterY() * lRatio),
			(int)(lTreeElementDisplaySettings.getWidth() * lRatio),
			(int)(lTreeElementDisplaySettings.getHeight() * lRatio));
	}
	
	/**
	 * Returns coordinates and dimension of an display representation 
	 * of an split indicator box for the corresponding specified node id.
     * @param pNodeId Reference to the tree node id.
     * @return ITreeElementDisplaySettings
	 */
	public ITreeElementDisplaySettings getSplitIndicatorBoxSettings(int pNodeId)
	{
		DisplayData lNodeDisplayData = (DisplayData)mHashMap.get(new Integer(pNodeId));
		
		TreeElementDisplaySettings lTreeElementDisplaySettings = 
			null != lNodeDisplayData ? lNodeDisplayData.getSplitIndicatorBoxSettings() : null;
	
		// If coordinates were not found, return null.
		if (null == lTreeElementDisplaySettings)
			return null;
			
		// Take the zoom factor into account.
		int lZoomFactor = mTreeDisplaySettings.getZoomFactor();
		// Same percentage scaling, applied to the split indicator box.
		double lRatio = lZoomFactor * 0.01;
		return new TreeElementDisplaySettings(
			(int)(lTreeElementDisplaySettings.getCenterX() * lRatio), 
			(int)(lTreeElementDisplaySettings.getCenterY() * lRatio),
			(int)(lTreeElementDisplaySettings.getWidth() * lRatio),
			(int)(lTreeElementDisplaySettings.getHeight() * lRatio));
	}


	/**
	 * Returns the orientation of the tree 
	 * (either horizontal or vertical).
	 * @return byte
	 * @see com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap#getOrientation()
	 */
	public byte getOrientation()
	{
		return mTreeDisplaySettings.getOrientation();
	}

	/**
	 * Returns the zoom factor currently 
	 * applied on the tree view.
	 * @return int
	 * @see com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap#getZoomFactor()
	 */
	public int getZoomFactor()
	{
		return mTreeDisplaySettings.getZoomFactor();
	}

	/**
	 * Returns the width and height 
	 * of an entire representation of the tree.
	 * @return Dimension
	 * @see com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap#getTreeSize()
	 */
	public Dimension getTreeSize()
	{
		return new Dimension(mTreeDisplaySettings.getTreeWidth(),
				mTreeDisplaySettings.getTreeHeight());
	}

	
	/**
	 * Returns the minimal distance between elements of the tree.
	 * @return int
	 */
	public int getMinElementDistance()
	{
		return mTreeDisplaySettings.getTreeLayoutSettings().getMinTreeElementDistance();
	}


	/**
	 * Indicates if the lower label is displayed or not.
	 * @return boolean
	 * @see com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap#getLowerLabelDisplayState()
	 */
	public boolean getLowerLabelDisplayState()
	{
		return mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState();
	}

	/**
	 * Indicates if the upper label is displayed or not.
	 * @return boolean
	 * @see com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap#getUpperLabelDisplayState()
	 */
	public boolean getUpperLabelDisplayState()
	{
		return mTreeDisplaySettings.getCustomSettings().getUpperLabelDisplayState();
	}
    
	/**
	 * The array is returned as stored, so changes made by a caller show through here.
	 */
	public int[] getMaxHeightLowerLabel() {
		return mMaxHeightLowerLabel;
	}

	/**
	 * The caller's array is stored as given, not copied.
	 */
	public void setMaxHeightLowerLabel(int[] pMaxHeightLowerLabel) {
		this.mMaxHeightLowerLabel = pMaxHeightLowerLabel;
	}

	public int[] getMaxWidthLowerLabel() {
		return mMaxWidthLowerLabel;
	}

	public void setMaxWidthLowerLabel(int[] pMaxWidthLowerLabel) {
		this.mMaxWidthLowerLabel = pMaxWidthLowerLabel;
	}
}

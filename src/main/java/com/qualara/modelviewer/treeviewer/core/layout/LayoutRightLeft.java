/*
 * Lays out a tree right to left by running a left-to-right layout and then mirroring its x
 * positions. The constructor builds a LayoutLeftRight over the same model, state and display info,
 * so both write to one coordinate map and one set of display settings. The label flags are passed
 * on to that inner layout. layout() runs the inner pass, which sets every visible node's and
 * label's position and the tree width, then reflects each center x across that width.
 */
package com.qualara.modelviewer.treeviewer.core.layout;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.DisplayData;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

public class LayoutRightLeft implements ILayout {
	
	//input
	private ITreeModel mTreeModel;
	private TreeStateInfo mTreeStateInfo;
	private TreeDisplaySettings mTreeDisplaySettings;
	private CoordinateMap mCoordinateMap;
	/**
	 * Does all the positioning; its results land in the shared coordinate map that layout() then
	 * mirrors.
	 */
	private LayoutLeftRight mLayoutLeftRight;

	
	//defaults
	public final int DEFAULT_NODE_SEPARATION 	= 10;
	public final int DEFAULT_ELEMENT_SEPARATION = 5;
	
	//margins / padding
	private int mMarginLeft				= 0;
	private int mMarginRight			= 0;
	
	//layout details
	private boolean mIncludeUpperLabels = false;
	private boolean mIncludeLowerLabels = false;

	public LayoutRightLeft(ITreeModel treeModel, TreeStateInfo treeStateInfo, TreeDisplayInfo treeDisplayInfo) {
		if (treeModel == null) {
			throw new TVInvalidInputException("LayoutRightLeft() - Tree Model = null", null);
		}
		else if (treeModel.getRoot() == null) {
			throw new TVInvalidInputException("LayoutRightLeft() - Root = null", null);
		}
		
		
		// A null treeStateInfo is not checked here, but the LayoutLeftRight constructor below
		// throws on it.
		mTreeModel = treeModel;
		mTreeStateInfo = treeStateInfo;
		mTreeDisplaySettings = treeDisplayInfo.getTreeDisplaySettings();
		mCoordinateMap = treeDisplayInfo.getCoordinateMap();
		mLayoutLeftRight = new LayoutLeftRight(mTreeModel, mTreeStateInfo, treeDisplayInfo);
	}
	
	/**
	 * Passed on so the inner pass makes room for labels; without this the mirrored tree would be
	 * laid out with no label space.
	 */
	public void setIncludeLowerLabels(boolean showLowerLabels) {
		mIncludeLowerLabels = showLowerLabels;
		//layout details
		mLayoutLeftRight.setIncludeLowerLabels(mIncludeLowerLabels);
	}

	public boolean getIncludeLowerLabels() {
		return mIncludeLowerLabels;
	}

	public void setIncludeUpperLabels(boolean showUpperLabels) {
		mIncludeUpperLabels = showUpperLabels;
		//layout details
		mLayoutLeftRight.setIncludeUpperLabels(mIncludeUpperLabels);
	}

	public boolean getIncludeUpperLabels() {
		return mIncludeUpperLabels;
	}

	public void layout() {
		mLayoutLeftRight.layout();
		
		//
		// lay out left-to-right, then mirror the x-coordinates
		// using the treeWidth value
		//
		int newX = 0;
		// Must be read after the inner layout, which sets it to the rightmost node or label edge
		// plus the right margin.
		int treeWidth = mTreeDisplaySettings.getTreeWidth();
		ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();
		//set the new x-coordinates (node positions)
		for (int i = 0; i < visibleNodes.length; i++) {
			//node
			DisplayData data = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);
			TreeElementDisplaySettings nd = data.getNodeDisplaySettings();
			// Both margins stay zero in this class, so this is a plain reflection: with width 200,
			// a center at 30 moves to 170. A negative result keeps the old center.
			newX = treeWidth - mMarginRight - nd.getCenterX() + mMarginLeft;
			if (newX >= 0) {
				nd.setCenterX(newX);
			}
			
			//label - upper
			TreeElementDisplaySettings up = data.getUpperLabelSettings();
			if (up != null) {
				// Labels are reflected the same way, so an upper label that sat left of its node
				// ends up on its right.
				newX = treeWidth - mMarginRight - up.getCenterX() + mMarginLeft;
				if (newX >= 0) {
					up.setCenterX(newX);
				}
			}
			
			//label - lower
			TreeElementDisplaySettings lo = data.getLowerLabelSettings();
			if (lo != null) {
				newX = treeWidth - mMarginRight - lo.getCenterX() + mMarginLeft;
				if (newX >= 0) {
					lo.setCenterX(newX);
				}
			}
		}
	}

}

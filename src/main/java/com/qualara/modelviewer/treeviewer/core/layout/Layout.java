package com.qualara.modelviewer.treeviewer.core.layout;

import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * <p>Title: Layout</p>
 * <p>Description: lays a tree out in the orientation of its display settings: top down, left to
 * right or right to left; the labels the settings display are placed too</p>
 */
public class Layout
{
	/** The layout of the settings' orientation. */
	private ILayout mLayout;

	/**
	 * Layout constructor; chooses the layout by the orientation the settings hold now.
	 * @param pTreeModel the tree model
	 * @param pTreeStateInfo the state of the displayed tree
	 * @param pTreeDisplayInfo the display settings and the coordinate map to fill
	 */
	public Layout(ITreeModel pTreeModel, TreeStateInfo pTreeStateInfo, TreeDisplayInfo pTreeDisplayInfo)
	{
		// The orientation is read once, here; a later setOrientation does not change this object's
		// layout, so a new Layout must be made to follow it.
		byte orientation = pTreeDisplayInfo.getTreeDisplaySettings().getOrientation();
		if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
		{
			mLayout = new LayoutLeftRight(pTreeModel, pTreeStateInfo, pTreeDisplayInfo);
		}
		else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
		{
			mLayout = new LayoutRightLeft(pTreeModel, pTreeStateInfo, pTreeDisplayInfo);
		}
		else
		{
			// Every other value, TV_TOPDOWN included, gets the top down layout.
			mLayout = new LayoutTopDown(pTreeModel, pTreeStateInfo, pTreeDisplayInfo);
		}
		// Label inclusion is also fixed at construction, from the custom settings as they are now.
		ITreeCustomSettings customSettings = pTreeDisplayInfo.getTreeDisplaySettings().getCustomSettings();
		mLayout.setIncludeUpperLabels(customSettings.getUpperLabelDisplayState());
		mLayout.setIncludeLowerLabels(customSettings.getLowerLabelDisplayState());
	}

	/**
	 * Lays the tree out.
	 */
	public void layout()
	{
		mLayout.layout();
	}
}

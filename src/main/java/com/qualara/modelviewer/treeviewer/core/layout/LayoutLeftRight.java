package com.qualara.modelviewer.treeviewer.core.layout;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.TVDebug;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.DisplayData;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeLayoutSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * Lays the tree out with the root at the left and each level one column further right; Y is set by
 * a postorder pass, then X by a preorder pass.
 */
public class LayoutLeftRight implements ILayout {

	//input
	private ITreeModel mTreeModel;
	private TreeStateInfo mTreeStateInfo;
	private TreeDisplaySettings mTreeDisplaySettings;
	private CoordinateMap mCoordinateMap;

	//local variables
	private ITreeNode[] mVisibleNodes;
	private int[] mLevelPositionVertical;
	private int[] mLevelSeparation;
	private int[] mMaxWidthLowerLabel;
	private int[] mMaxWidthUpperLabel;
	
	//defaults
	public final int DEFAULT_NODE_SEPARATION 	= 10;
	public final int DEFAULT_ELEMENT_SEPARATION = 5;
	
	//margins / padding
	private int mNodeSeparation 		= DEFAULT_NODE_SEPARATION;
	private int mElementSeparation 		= DEFAULT_ELEMENT_SEPARATION;
	private int mMarginTop				= 0;
	private int mMarginBottom			= 0;
	private int mMarginLeft				= 0;
	private int mMarginRight			= 0;
	
	//layout details
	private boolean mIncludeUpperLabels = false;
	private boolean mIncludeLowerLabels = false;
	
	
	//for debugging
	private boolean DEBUG = TVDebug.DEBUG || TVDebug.DEBUG_LAYOUT;
	
	/**
	 * Constructor
	 * @param treeModel
	 * @param treeStateInfo
	 * @param treeDisplayInfo
	 */
	public LayoutLeftRight(ITreeModel treeModel, TreeStateInfo treeStateInfo, TreeDisplayInfo treeDisplayInfo) {
		//validate inputs
		if (treeModel == null) {
			throw new TVInvalidInputException("LayoutLeftRight() - Tree Model = null", null);
		}
		else if (treeStateInfo == null) {
			throw new TVInvalidInputException("LayoutLeftRight() - Tree state info = null", null);
		}
		else if (treeModel.getRoot() == null) {
			throw new TVInvalidInputException("LayoutLeftRight() - Root = null", null);
		}
		
		
		mTreeModel = treeModel;
		mTreeStateInfo = treeStateInfo;
		mTreeDisplaySettings = treeDisplayInfo.getTreeDisplaySettings();
		setLayoutSettings(mTreeDisplaySettings.getTreeLayoutSettings());
		mCoordinateMap = treeDisplayInfo.getCoordinateMap();
	}

	/**
	 *
	 * @param mMarginTop
	 */
	public void setMarginTop(int mMarginTop) {
		this.mMarginTop 	= mMarginTop;
	}
	
	/**
	 *
	 * @param mMarginLeft
	 */
	public void setMarginLeft(int mMarginLeft) {
		this.mMarginLeft = mMarginLeft;
	}
	
	/** Specify how labels should be handled                                
	 * 
	 * @param showLowerLabels Lower labels will be displayed and accounted for if set to true.
	 */
	public void setIncludeLowerLabels(boolean showLowerLabels) {
		mIncludeLowerLabels = showLowerLabels;
	}
	
	/**
	 * Returns whether the lower labels are shown or not.
	 * @return
	 */
	public boolean getIncludeLowerLabels() {
		return mIncludeLowerLabels;
	}

	/** Specify how labels should be handled                                
	 * 
	 * @param showUpperLabels Upper labels will be displayed and accounted for if set to true.
	 */
	public void setIncludeUpperLabels(boolean showUpperLabels) {
		mIncludeUpperLabels = showUpperLabels;
	}
	
	/**Returns whether the upper labels are shown or not.
	 * 
	 * @return
	 */
	public boolean getIncludeUpperLabels() {
		return mIncludeUpperLabels;
	}
	
	/**
	 * Positions all visible nodes and labels and records the resulting tree size.
	 */
	public void layout() {
		// Refreshed on every layout so the width, height and label passes cover the current expand
		// or collapse state; so are the level arrays, sized by the current visible depth.
		mVisibleNodes = mTreeStateInfo.getVisibleNodes();
		mLevelPositionVertical = new int[mTreeStateInfo.getVisibleTreeDepth()];
		// There is one gap between each pair of adjacent levels, so this needs a visible depth of
		// at least 1; a depth of 0 makes the size negative and throws.
		mLevelSeparation = new int[mLevelPositionVertical.length - 1];

		//
		//determine node positions
		//
		setPositionY();  //position Y

		// Must run after Y positioning; assignLabelPositions below reads both the centers and the
		// mMaxWidth arrays filled here.
		setPositionX();  //position X

		if (mIncludeUpperLabels || mIncludeLowerLabels) {
			assignLabelPositions();
		}
		
		//
		//assign other values
		//
		TreeDisplaySettings treeDisplaySettings = mTreeDisplaySettings;
		treeDisplaySettings.setTreeWidth(getMaxSizeX());
		treeDisplaySettings.setTreeHeight(getMaxSizeY());
		// mMaxWidthLowerLabel is only allocated when labels are included, so without labels this
		// passes null or the array from an earlier layout.
		mCoordinateMap.setMaxWidthLowerLabel(mMaxWidthLowerLabel);
	}

	/**
	 * Determines the width of the tree, in pixels.
	 * @return Tree width, in pixels.
	 */
	private int getMaxSizeX() {
		int maxSize = 0;
		ITreeNode[] visibleNodes = mVisibleNodes;

		for (int i = 0; i < visibleNodes.length; i++) {
			DisplayData data = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);
			
			if (mIncludeUpperLabels || mIncludeLowerLabels) {
				if (mIncludeUpperLabels && data.getUpperLabelSettings() != null 
										&& data.getUpperLabelSettings().getRightX() > maxSize) {
					maxSize = data.getUpperLabelSettings().getRightX();
				}
				if (mIncludeLowerLabels && data.getLowerLabelSettings() != null
										&& data.getLowerLabelSettings().getRightX() > maxSize) {
					maxSize = data.getLowerLabelSettings().getRightX();
				}
				
				if (data.getNodeDisplaySettings().getRightX() > maxSize) {
					maxSize = data.getNodeDisplaySettings().getRightX();
				}
			}
			else {
				if (data.getNodeDisplaySettings().getRightX() > maxSize) {
					maxSize = data.getNodeDisplaySettings().getRightX();
				}
			}
		}

		// Width is the rightmost edge of any node or included label plus the right margin; the
		// left margin is already inside the coordinates.
		maxSize += mMarginRight;
		
		return maxSize;
	}

	/**
	 * Determines the height of the tree, in pixels.
	 * 
	 * @return Height of the tree, in pixels.
	 */
	private int getMaxSizeY() {
		int maxSize = 0;
		ITreeNode[] visibleNodes = mVisibleNodes;

		
		for (int i = 0; i < visibleNodes.length; i++) {
			DisplayData data = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);
			
			if (mIncludeUpperLabels || mIncludeLowerLabels) {
				if (mIncludeUpperLabels) {
					TreeElementDisplaySettings uLabel = data.getUpperLabelSettings();
					if (uLabel != null && uLabel.getBottomY() > maxSize) {
						maxSize = uLabel.getBottomY();
					}
				}
	
				if (mIncludeLowerLabels) {
					TreeElementDisplaySettings lLabel = data.getLowerLabelSettings();
					if (lLabel != null && lLabel.getBottomY() > maxSize) {
						maxSize = lLabel.getBottomY();
					}
				}
	
				if (data.getNodeDisplaySettings().getBottomY() > maxSize) {
					maxSize = data.getNodeDisplaySettings().getBottomY();
				}
			}
			else {
				if (data.getNodeDisplaySettings().getBottomY() > maxSize) {
					maxSize = data.getNodeDisplaySettings().getBottomY();
				}
			}
		}

		// Height is the lowest bottom edge of any node or included label plus the bottom margin.
		maxSize += mMarginBottom;
		
		return maxSize;
	}

	/**
	 *
	 * @param settings LayoutSettings
	 */
	public void setLayoutSettings(TreeLayoutSettings settings) {
		mMarginTop 				= settings.getTopMargin();
		mMarginLeft 			= settings.getLeftMargin();
		mMarginBottom			= settings.getBottomMargin();
		mMarginRight			= settings.getRightMargin();
		mNodeSeparation 		= settings.getMinNodeSeparation();
		mElementSeparation 		= settings.getMinTreeElementDistance();
	}

	/**
	 * Setup the Y values of all the nodes.
	 */
	private void setPositionY() {
		//initialize y positions for every level to specified margin top
		for (int i = 0; i < mLevelPositionVertical.length; i++) {
			// Each entry is the lowest Y used so far on that level; the next node on the level is
			// placed below it.
			mLevelPositionVertical[i] = mMarginTop;
		}
		
		//call recursive subroutine
		recursivePostorderPositionY(mTreeModel.getRoot());
	}

	/**
	 * Recursively determine node positions.
	 * @param node Current node to be positioned.
	 */
	private void recursivePostorderPositionY(ITreeNode node) {
		if (node == null) {
			return;
		}

		//process children first
		if (!mTreeStateInfo.isNodeCollapsed(node.getId())) {
			for (int i = 0; i < node.getNumChildren(); i++) {
				// Children are placed before their parent so the parent can be centered on them.
				recursivePostorderPositionY(mTreeStateInfo.getChild(node, i));
			}
		}

		if (DEBUG) {
			System.out.println(node.toString());
		}
		
		int level = node.getLevel();
		findNodePositionY(node);

		//raise y level of current level to the bottom of this node
		int separation = mNodeSeparation;
		int height = getNodeHeight(node);
		// Records the bottom of this node's slot, half the node height plus half the separation
		// below its center, as the new floor for its level.
		mLevelPositionVertical[level - 1] = mCoordinateMap.getNodeDisplaySettings(node).getCenterY() +
				((separation + height) / 2);
	}
	
	/**
	 * Determines the y positioning of a node.  Uses the layout info to determine
	 * how to handle its children.
	 *
	 * @param node Node to be positioned.
	 */
	private void findNodePositionY(ITreeNode node) {
		//set node position
		int level = node.getLevel();
		int separation = mNodeSeparation;
		int height = getNodeHeight(node);

		// Example: floor 20, separation 10, height 30 gives center 20 + 40/2 = 40.
		int newPosition = (mLevelPositionVertical[level - 1] +
								 (separation + height) / 2);
		
		mCoordinateMap.getNodeDisplaySettings(node).setCenterY(newPosition);

		//now center parent on its middle child (or between the two middle children)
		if (node.getNumChildren() > 0 && !mTreeStateInfo.isNodeCollapsed(node.getId())) {
			int centerPosition, childrenCenter = 0;
			int parentCenter = mCoordinateMap.getNodeDisplaySettings(node).getCenterY();
			//compute center of the middle children
			if (node.getNumChildren() > 0) {
				//odd count: middle child; even count: average of the two middle children
				if (node.getNumChildren() % 2 != 0) {
					// Odd count: with 5 children the index is 2, the true middle child.
					int childNumber = node.getNumChildren() / 2;
					ITreeNode child = mTreeStateInfo.getChild(node, childNumber);
					childrenCenter = mCoordinateMap.getNodeDisplaySettings(child).getCenterY();
				}
				else {
					// Even count: with 4 children this averages the centers of children 1 and 2.
					int childNumber = node.getNumChildren() / 2;
					ITreeNode child = mTreeStateInfo.getChild(node, childNumber - 1);
					ITreeNode child2 = mTreeStateInfo.getChild(node, childNumber);
					childrenCenter = (mCoordinateMap.getNodeDisplaySettings(child).getCenterY() +
								mCoordinateMap.getNodeDisplaySettings(child2).getCenterY()) / 2;
				}
			}
			
			//use max of the two
			centerPosition = Math.max(parentCenter, childrenCenter);
			mCoordinateMap.getNodeDisplaySettings(node).setCenterY(centerPosition);  //temporarily set parent position


			//repeat post order process for any b-shaped trees
			if (parentCenter > childrenCenter) {
				int difference = parentCenter - childrenCenter;
				incrementBranchPositionY(node, difference);
			}
		}
	}

	
	/**
	 *  Used for adjusting parent node position
	 *  This recursively traverses the node's branch until all terminal
	 *  nodes of the branch are set to the correct position.
	 * @param branchRoot Root of the branch; it is not moved itself.
	 * @param currentNode Node currently being moved.
	 * @param incrementY Amount to move down by.
	 */
	private void recursiveIncrementBranchPositionY(ITreeNode branchRoot, ITreeNode currentNode, int incrementY) {
		if (currentNode == null) {
			return;
		}

		//children first
		if (!mTreeStateInfo.isNodeCollapsed(currentNode.getId())) {
			for (int i = 0; i < currentNode.getNumChildren(); i++) {
				recursiveIncrementBranchPositionY(branchRoot,
						mTreeStateInfo.getChild(currentNode, i), incrementY);
			}
		}

		//move current position
		if (currentNode != branchRoot) {
			int currentY = mCoordinateMap.getNodeDisplaySettings(currentNode).getCenterY();
			currentY += incrementY;
			mCoordinateMap.getNodeDisplaySettings(currentNode).setCenterY( currentY );

			//new way of setting max vertical level positions
			int levelPos = 
			currentY + ((mNodeSeparation+this.getNodeHeight(currentNode))/2);

			// Moving nodes down can push a level's floor lower; the floor is only raised, never
			// lowered.
			if (
			levelPos >
			mLevelPositionVertical[currentNode.getLevel()-1] ) {
				mLevelPositionVertical[currentNode.getLevel()-1] = levelPos;
			}
		}
	}

	/**
	 * Recursively increment positions of nodes in b-shaped trees.
	 * 
	 * @param node
	 * @param diff
	 */
	private void incrementBranchPositionY(ITreeNode node, int diff) {
		if (node == null) {
			return;
		}

		recursiveIncrementBranchPositionY(node, node, diff);
	}

	/**
	 * Get width of node.
	 * @param n ITreeNode Node to be gotten from.
	 * @return int Width.
	 */
	private int getWidth(ITreeNode n) {
		return(mCoordinateMap.getNodeDisplaySettings(n).getWidth());
	}

	/** 
	 * Setup the X values of all the nodes.
	 */
	private void setPositionX() {
		findMinLevelSeparation();
		
		int labelOffset = 0;
		ITreeNode root = mTreeModel.getRoot();

		//new way - include label offset
		if (mIncludeUpperLabels && mCoordinateMap.getUpperLabelSettings(root) != null) {
			// The root's upper label sits to its left, so the root is pushed right by the label
			// width plus one gap.
			labelOffset = mCoordinateMap.getUpperLabelSettings(root).getWidth() +
						  mElementSeparation;
		}
		
		mCoordinateMap.getNodeDisplaySettings(root).setCenterX(mMarginLeft +
				getWidth(root) / 2 + labelOffset);

		recursiveFindPositionX(root);
	}

	/**
	 *
	 * @param node ITreeNode
	 */
	private void recursiveFindPositionX(ITreeNode node) {
		if (node == null) {
			return;
		}
		
		if (DEBUG) {
			System.out.println("Recursive traversal -> "+node.getId());
		}

		//set last position
		if (node != mTreeModel.getRoot()) {
			ITreeNode parent = node.getParent();

			//new way - parent's rightx + width/2
			int newPosition = mCoordinateMap.getNodeDisplaySettings(parent).getRightX()
					+ mLevelSeparation[parent.getLevel()-1] 
					+ mCoordinateMap.getNodeDisplaySettings(node).getWidth()/2;
									  
			mCoordinateMap.getNodeDisplaySettings(node).setCenterX(newPosition);
		}

		if (!mTreeStateInfo.isNodeCollapsed(node.getId())) {
			for (int i = 0; i < node.getNumChildren(); i++) {
				recursiveFindPositionX(mTreeStateInfo.getChild(node, i));
			}
		}
	}

	/**
	 * Determine separation distance between levels.
	 */
	private void findMinLevelSeparation() {
		// Label widths are gathered per level, the maximum over every visible node on that level,
		// so each column is as wide as its widest label.
		if (mIncludeUpperLabels || mIncludeLowerLabels) {
			ITreeNode[] visibleNodes = mVisibleNodes;
			int visibleTreeDepth = mTreeStateInfo.getVisibleTreeDepth();

			mMaxWidthLowerLabel = new int[visibleTreeDepth];
			mMaxWidthUpperLabel = new int[visibleTreeDepth];
			
			for (int i = 0; i < visibleNodes.length; i++) {
				
				TreeElementDisplaySettings labelCoords = null;
				//get upper label widths by level
				int upperWidth = 0;
				labelCoords = mCoordinateMap.getUpperLabelSettings(visibleNodes[i]);
				if (mIncludeUpperLabels) {
					if (labelCoords != null) {
						upperWidth = labelCoords.getWidth();
					
						//set width at level
						if (upperWidth > mMaxWidthUpperLabel[visibleNodes[i].getLevel()-1]) {
							mMaxWidthUpperLabel[visibleNodes[i].getLevel() - 1] = upperWidth;
						}
					}
				}
				else {
					//no upper label, width = 0
					mMaxWidthUpperLabel[visibleNodes[i].getLevel()-1] = 0; 
				}
				
				//get lower label widths by level
				if (mIncludeLowerLabels) {
					int lowerWidth = 0;
					labelCoords = mCoordinateMap.getLowerLabelSettings(visibleNodes[i]);
					if (labelCoords != null) {
						lowerWidth = labelCoords.getWidth();
					
						//set width at level
						if (lowerWidth > mMaxWidthLowerLabel[visibleNodes[i].getLevel()-1]) {
							mMaxWidthLowerLabel[visibleNodes[i].getLevel()-1] = lowerWidth;
						}
					}
				}
				else {
					//label not displayed
					mMaxWidthLowerLabel[visibleNodes[i].getLevel()-1] = 0;
				}
			}
			
			//determine the minimum level width for each level
			//one less iteration since sizes are empty below the
			//leaf level
			for (int i = 0; i < mLevelSeparation.length; i++) {
				//only count if labels are displayed for the 
				//offset/separation
				mLevelSeparation[i] 	   = mMaxWidthLowerLabel[i] + mMaxWidthUpperLabel[i + 1];
				
				
				//add 2 separations spaces (one on each side if label included)
				if (mIncludeUpperLabels) {
					// Each side of the gap gets two element gaps when its label is shown and one
					// when not. Example: lower 40, upper 30, gap 5, both shown gives 40 + 30 + 10
					// + 10 = 90.
					mLevelSeparation[i] += mElementSeparation * 2;
				}
				else {
					mLevelSeparation[i] += (mElementSeparation);
				}
				
				if (mIncludeLowerLabels) {
					mLevelSeparation[i] += (mElementSeparation * 2);
				}
				else {
					mLevelSeparation[i] += (mElementSeparation);
				}
				
			}
		}
		else {
			for (int i = 0; i < mLevelSeparation.length; i++) {
				// Without labels every level gap is just two element gaps, 10 with the default of
				// 5.
				mLevelSeparation[i] = mElementSeparation * 2;
			}
		}
	}

	/**
	 * Get height of node.
	 * @param node Node to be gotten from.
	 * @return int Height of node.
	 */
	private int getNodeHeight(ITreeNode node) {
		int height = 0;
		if (node != null) {
			height = mCoordinateMap.getNodeDisplaySettings(node).getHeight();
			
			//returns regular height if labels should not be included
			if ( !(mIncludeUpperLabels || mIncludeLowerLabels) ) {
				return(height);
			}
			
			int upperHeight = 0, lowerHeight = 0;
			if (mCoordinateMap.getUpperLabelSettings(node) != null) {
				upperHeight = mCoordinateMap.getUpperLabelSettings(node).getHeight();
			}
			
			TreeElementDisplaySettings labelSettings = mCoordinateMap.getLowerLabelSettings(node);
			if (labelSettings != null) {
				lowerHeight = labelSettings.getHeight();
			}
			
			int max = Math.max(upperHeight, lowerHeight);
			
			if (max > height) {
				height = max;
			}
		}
		return(height);
	}
	
	/**
	 * Positions the upper and lower labels beside their nodes.
	 */
	private void assignLabelPositions() {
		ITreeNode[] visibleNodes = mVisibleNodes;
		ITreeNode root = mTreeModel.getRoot();
		
		//go through all the visible nodes
		for (int i = 0; i < visibleNodes.length; i++) {
			DisplayData data = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);
			TreeElementDisplaySettings nd = data.getNodeDisplaySettings();
			TreeElementDisplaySettings up = data.getUpperLabelSettings();
			TreeElementDisplaySettings lo = data.getLowerLabelSettings();
			
			int centerY = nd.getCenterY();
			
			//lower label settings
			if (lo != null) {
				//denote center y
				lo.setCenterY(centerY);
				// A lower label starts one gap past the node's right edge.
				lo.setCenterX(nd.getRightX() +
							  mElementSeparation +
							  (lo.getWidth() / 2)
							  );
			}
			
			//upper label position
			if (up != null) {
				//denote center y
				up.setCenterY(centerY);
				//set center x
				if (visibleNodes[i] != root) {
					// Index level-2 is the parent's level (-1 for the level above, -1 for
					// zero-based). Three gaps: one after the parent, then two before this label,
					// matching the gap reserved in findMinLevelSeparation.
					up.setCenterX(mCoordinateMap.getNodeDisplaySettings(visibleNodes[i].getParent()).getRightX()
							  + mMaxWidthLowerLabel[visibleNodes[i].getLevel()-2]   //2 (-1 for adj level, -1 for 0 counting)
							  + (mElementSeparation * 3)
							  + (mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).getWidth() / 2)
							  );
				}
				else if (visibleNodes[i] == root) {
					// The root has no parent column, so its upper label sits one gap to the left
					// of the node.
					up.setCenterX(mCoordinateMap.getNodeDisplaySettings(root).getLeftX()
								  - mElementSeparation
								  - (up.getWidth()/2)   //upper width offset
								  );
				}
			}
		}
	}
}

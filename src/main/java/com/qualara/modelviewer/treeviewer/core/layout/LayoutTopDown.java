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

public class LayoutTopDown implements ILayout
{

    private ITreeModel mTreeModel;
    private TreeStateInfo mTreeStateInfo;
    private TreeDisplaySettings mTreeDisplaySettings;
    private CoordinateMap mCoordinateMap;
    private ITreeNode[] mVisibleNodes;

    private int[] mLevelPositionHorizontal;
    private int[] mLevelSeparation;
    private int[] mMaxHeightLowerLabel;
    private int[] mMaxHeightUpperLabel;

    public final int DEFAULT_NODE_SEPARATION = 10;
    public final int DEFAULT_ELEMENT_SEPARATION = 5;

    private int mNodeSeparation = DEFAULT_NODE_SEPARATION;
    private int mElementSeparation = DEFAULT_ELEMENT_SEPARATION;

    private int mMarginTop = 0;
    private int mMarginBottom = 0;
    private int mMarginLeft = 0;
    private int mMarginRight = 0;

    private boolean mIncludeUpperLabels = false;
    private boolean mIncludeLowerLabels = false;

    private boolean DEBUG = TVDebug.DEBUG
            || TVDebug.DEBUG_LAYOUT;

    public LayoutTopDown(
            ITreeModel treeModel,
            TreeStateInfo treeStateInfo,
            TreeDisplayInfo info)
    {
        if (treeModel == null)
        {
            throw new TVInvalidInputException(
                    "LayoutTopDown() - Tree Model = null", null);

        }
        else if (treeModel.getRoot() == null)
        {
            throw new TVInvalidInputException(
                    "LayoutTopDown() - Root = null", null);
        }

        // set my references
        this.mTreeModel = treeModel;
        this.mTreeStateInfo = treeStateInfo;
        // info and treeStateInfo are not checked for null, unlike the model and its root.
        mTreeDisplaySettings = info.getTreeDisplaySettings();
        // Loads margins and separations from the settings, replacing the field defaults declared
        // above.
        setLayoutSettings(mTreeDisplaySettings.getTreeLayoutSettings());
        mCoordinateMap = info.getCoordinateMap();
    }

    public void setMarginTop(int mMarginTop)
    {
        this.mMarginTop = mMarginTop;
    }

    public void setMarginLeft(int mMarginLeft)
    {
        this.mMarginLeft = mMarginLeft;
    }

    public void setIncludeLowerLabels(boolean mIncludeLowerLabels)
    {
        this.mIncludeLowerLabels = mIncludeLowerLabels;
    }

    public boolean getIncludeLowerLabels()
    {
        return mIncludeLowerLabels;
    }

    public void setIncludeUpperLabels(boolean mIncludeUpperLabels)
    {
        this.mIncludeUpperLabels = mIncludeUpperLabels;
    }

    public boolean getIncludeUpperLabels()
    {
        return mIncludeUpperLabels;
    }

    /**
     * Calculates the positions of all the nodes (sets the center positions in X
     * and Y)
     */
    public void layout()
    {
        mVisibleNodes = mTreeStateInfo.getVisibleNodes();
        // The level arrays follow the visible depth, which expanding or collapsing changes.
        mLevelPositionHorizontal = new int[mTreeStateInfo.getVisibleTreeDepth()];
        // Holds one gap per pair of adjacent levels, so a depth of d needs d - 1 entries; a depth
        // of 0 would make this size negative and throw.
        mLevelSeparation = new int[mLevelPositionHorizontal.length - 1];

        // X must be fully computed (placement, then the margin shift) before labels are placed,
        // because label centers copy the node's center X.
        setPositionX();
        adjustPositionX();

        setPositionY();

        if (mIncludeUpperLabels || mIncludeLowerLabels)
        {
            // Label placement depends on the final node Y values and on mMaxHeightLowerLabel,
            // which setPositionY fills in through findMinLevelSeparation.
            assignLabelPositions();
        }

        // save the tree width / tree height
        mTreeDisplaySettings.setTreeWidth(getMaxSizeX());
        mTreeDisplaySettings.setTreeHeight(getMaxSizeY());
        // mMaxHeightLowerLabel is allocated only when labels are included; otherwise it keeps its
        // earlier value, which is null when no layout with labels has run yet.
        mCoordinateMap.setMaxHeightLowerLabel(mMaxHeightLowerLabel);
    }

    /**
     * Get the max X position (width) of the tree
     */
    private int getMaxSizeX()
    {
        int rightMostX = 0;

        ITreeNode[] visibleNodes = mVisibleNodes;

        DisplayData displayData;

        for (int i = 0; i < visibleNodes.length; i++)
        {
            displayData = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);

            if (mIncludeUpperLabels)
            {
                TreeElementDisplaySettings upperLabelSettings = displayData
                        .getUpperLabelSettings();
                if (upperLabelSettings != null
                        && upperLabelSettings.getRightX() > rightMostX)
                {
                    rightMostX = upperLabelSettings.getRightX();
                }
            }

            if (mIncludeLowerLabels)
            {
                TreeElementDisplaySettings lowerLabelSettings = displayData
                        .getLowerLabelSettings();
                if (lowerLabelSettings != null
                        && lowerLabelSettings.getRightX() > rightMostX)
                {
                    rightMostX = lowerLabelSettings.getRightX();
                }

                if (displayData.getNodeDisplaySettings().getRightX() > rightMostX)
                {
                    rightMostX = displayData.getNodeDisplaySettings()
                            .getRightX();
                }
            }

            // The node's own right edge always counts, whether or not labels are included.
            if (displayData.getNodeDisplaySettings().getRightX() > rightMostX)
            {
                rightMostX = displayData.getNodeDisplaySettings().getRightX();
            }
        }

        // The right margin is added here; the left margin is already part of the node positions
        // through setPositionX.
        return rightMostX + mMarginRight;
    }

    /**
     * Get the max Y position (height) of the tree
     */
    private int getMaxSizeY()
    {
        int bottomMostY = 0;

        ITreeNode[] visibleNodes = mVisibleNodes;

        DisplayData displayData;

        for (int i = 0; i < visibleNodes.length; i++)
        {

            displayData = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);

            if (mIncludeLowerLabels)
            {
                if (displayData.getLowerLabelSettings() != null
                        && displayData.getLowerLabelSettings().getBottomY() > bottomMostY)
                {
                    bottomMostY = displayData.getLowerLabelSettings()
                            .getBottomY();
                }
            }

            if (displayData.getNodeDisplaySettings().getBottomY() > bottomMostY)
            {
                bottomMostY = displayData.getNodeDisplaySettings()
                        .getBottomY();
            }

            if (displayData.getNodeDisplaySettings().getBottomY() > bottomMostY)
            {
                bottomMostY = displayData.getNodeDisplaySettings()
                        .getBottomY();
            }
        }

        // The top margin is already part of the root's center Y, so only the bottom margin is
        // added here.
        return bottomMostY + mMarginBottom;
    }

    /**
     * Set the configurable parameters for your tree layout: the margins, the
     * minimum separation between nodes on the same level and the separation
     * between nodes and their upper and lower labels
     * 
     * @param settings
     *            the layout settings to take the values from
     */
    public void setLayoutSettings(TreeLayoutSettings settings)
    {
        mMarginTop = settings.getTopMargin();
        mMarginLeft = settings.getLeftMargin();
        mMarginBottom = settings.getBottomMargin();
        mMarginRight = settings.getRightMargin();
        mNodeSeparation = settings.getMinNodeSeparation();
        mElementSeparation = settings.getMinTreeElementDistance();
    }

    /**
     * Finds the position of the nodes on X-Axis
     */
    private void setPositionX()
    {
        for (int level = 0; level < mLevelPositionHorizontal.length; level++)
        {
            // Every level starts its left-to-right fill at the left margin before the postorder
            // pass.
            mLevelPositionHorizontal[level] = mMarginLeft;
        }

        // Run a Depth first search from the tree root and find the positions of
        // nodes in each level from left to right
        recursivePostorderPositionX(mTreeModel.getRoot());
    }

    // start with the end nodes and position them then move onto the parent and
    // position
    // them based on children positions
    private void recursivePostorderPositionX(ITreeNode aStartNode)
    {
        int level;

        if (aStartNode != null)
        {

            // if this node is not collapsed. Calculate the positions of
            // children nodes
            if (!mTreeStateInfo.isNodeCollapsed(aStartNode.getId()))
            {
                for (int idx = 0; idx < aStartNode.getNumChildren(); idx++)
                {
                    // Children are positioned before their parent (postorder), so the parent can
                    // be centered over them; children of collapsed nodes are neither visited nor
                    // placed.
                    recursivePostorderPositionX(mTreeStateInfo.getChild(
                            aStartNode, idx));
                }
            }

            if (DEBUG)
            {
                System.out.println(aStartNode.toString());
            }

            // determine level of the node
            level = aStartNode.getLevel();

            findNodePositionX(aStartNode);

            // The level's next free position is taken from the node's final center, so a node
            // pushed right by centering above its children also pushes its later siblings on that
            // level right.
            int sep = mNodeSeparation + getWidth(aStartNode);
            // update the next valid position for this level because the node
            // may have moved to the right in order to be centered above it's
            // children
            mLevelPositionHorizontal[level - 1] = mCoordinateMap
                    .getNodeDisplayData(aStartNode).getNodeDisplaySettings()
                    .getCenterX()
                    + sep / 2;
        }
    }

    // position the given node in the x direction, given that its children
    // have already been positioned
    private void findNodePositionX(ITreeNode aNode)
    {
        int positionLeft;

        int level = aNode.getLevel();
        int sep = mNodeSeparation + getWidth(aNode);

        // Levels are 1-based (root is level 1), so level - 1 indexes the per-level arrays; a level
        // above the visible depth would overflow these arrays.
        positionLeft = mLevelPositionHorizontal[level - 1];

        // place the node at the next free position of its level
        mCoordinateMap.getNodeDisplaySettings(aNode).setCenterX(
                positionLeft + sep / 2);

        // center the node above its visible children
        if (aNode.getNumChildren() > 0
                && !mTreeStateInfo.isNodeCollapsed(aNode.getId()))
        {
            int originalCenter = mCoordinateMap.getNodeDisplaySettings(aNode)
                    .getCenterX();
            int adjustedCenterX = 0;

            // center of the middle child, or the midpoint of the two middle
            // children
            if (aNode.getNumChildren() > 0)
            {
                // With an odd count the middle child is used; with an even count, the midpoint of
                // the two middle children. Example: four children centered at 20, 60, 100, 140
                // give (60 + 100) / 2 = 80.
                if (aNode.getNumChildren() % 2 != 0)
                {
                    int index = (aNode.getNumChildren() / 2);
                    ITreeNode node = mTreeStateInfo.getChild(aNode, index);
                    adjustedCenterX = mCoordinateMap.getNodeDisplaySettings(
                            node).getCenterX();
                }
                else
                {
                    int index1 = (aNode.getNumChildren() / 2) - 1;
                    int index2 = (aNode.getNumChildren() / 2);
                    ITreeNode node1 = mTreeStateInfo.getChild(aNode, index1);
                    ITreeNode node2 = mTreeStateInfo.getChild(aNode, index2);

                    adjustedCenterX = (mCoordinateMap
                            .getNodeDisplaySettings(node1).getCenterX() + mCoordinateMap
                            .getNodeDisplaySettings(node2).getCenterX()) / 2;
                }
            }

            // Taking the larger of the two centers means a parent never moves left of its level's
            // next free slot; when the children sit too far left, the branch is shifted instead
            // (see below).
            mCoordinateMap.getNodeDisplaySettings(aNode).setCenterX(
                    Math.max(originalCenter, adjustedCenterX));

            // Example: parent placed at 120, children centered at 90, so the whole branch below
            // moves right by 30 and the parent stays at 120.
            if (originalCenter > adjustedCenterX)
            {
                // the node stays where it is, so move the already placed
                // branch below it to the right
                incrementBranchPosition(aNode, originalCenter - adjustedCenterX);
            }
        }
    }

    // Shifts every node of the branch below aStartNode by aDeltaX and updates
    // the next free position of their levels
    private void recursiveIncrementBranchPosition(ITreeNode aStartNode,
                                                  ITreeNode aCurrentNode, int aDeltaX)
    {
        if (aCurrentNode != null)
        {
            if (!mTreeStateInfo.isNodeCollapsed(aCurrentNode.getId()))
            {
                for (int idx = 0; idx < aCurrentNode.getNumChildren(); idx++)
                {
                    recursiveIncrementBranchPosition(aStartNode,
                            mTreeStateInfo.getChild(aCurrentNode, idx), aDeltaX);
                }
            }

            // The start node itself is skipped because findNodePositionX has already set its
            // center; only its descendants are shifted.
            if (aCurrentNode != aStartNode)
            {
                mCoordinateMap.getNodeDisplaySettings(aCurrentNode)
                        .setCenterX(
                                mCoordinateMap.getNodeDisplaySettings(
                                        aCurrentNode).getCenterX()
                                        + aDeltaX);

                int sep = mNodeSeparation + getWidth(aCurrentNode);
                int nextValid = mCoordinateMap.getNodeDisplaySettings(
                        aCurrentNode).getCenterX()
                        + sep / 2;

                // update the nextValidPosition if nextValid is greater
                if (nextValid > mLevelPositionHorizontal[aCurrentNode.getLevel() - 1])
                {
                    mLevelPositionHorizontal[aCurrentNode.getLevel() - 1] = nextValid;
                }
            }
        }
    }

    private void incrementBranchPosition(ITreeNode aVertex, int aDeltaX)
    {
        if (aVertex == null)
        {
            return;
        }

        recursiveIncrementBranchPosition(aVertex, aVertex, aDeltaX);
    }

    /**
     * Runs after the whole tree is placed, and only over visible nodes.
     */
    private void adjustPositionX()
    {

        TreeElementDisplaySettings displaySettings;
        ITreeNode[] visibleNodes = mVisibleNodes;
        for (int idx = 0; idx < visibleNodes.length; idx++)
        {
            displaySettings = mCoordinateMap.getNodeDisplayData(
                    visibleNodes[idx]).getNodeDisplaySettings();
            // Each placement adds half a node separation on the left, through the sep / 2 term, so
            // this shifts every visible node back by that half to keep the left margin as set.
            displaySettings.setCenterX(displaySettings.getCenterX()
                    - mNodeSeparation / 2);
        }
    }

    /**
     * Gets the maximum width of a node that includes label widths
     */
    private int getWidth(ITreeNode aNode)
    {
        int maxWidth;

        // get node width
        maxWidth = mCoordinateMap.getNodeDisplaySettings(aNode).getWidth();

        // When labels are shown, a node takes up the widest of its box, its upper label and its
        // lower label, so wide labels on the same level do not overlap.
        if (mIncludeUpperLabels || mIncludeLowerLabels)
        {
            int upperLabelWidth, lowerLabelWidth;
            upperLabelWidth = lowerLabelWidth = 0;

            if (mCoordinateMap.getUpperLabelSettings(aNode) != null)
            {
                upperLabelWidth = mCoordinateMap.getUpperLabelSettings(aNode)
                        .getWidth();
            }

            TreeElementDisplaySettings labelSettings = mCoordinateMap
                    .getLowerLabelSettings(aNode);
            if (labelSettings != null)
            {
                lowerLabelWidth = labelSettings.getWidth();
            }

            int width = Math.max(upperLabelWidth, lowerLabelWidth);
            if (width > maxWidth)
            {
                maxWidth = width;
            }
        }

        return maxWidth;
    }

    /**
     * Sets the center Y for all the nodes
     */
    private void setPositionY()
    {
        findMinLevelSeparation();

        ITreeNode root = mTreeModel.getRoot();
        // The root's center sits half its height below the top margin, and further down when it
        // has an included upper label, leaving room for that label and one element separation
        // above the node.
        int topY = mMarginTop + getNodeHeight(root) / 2;

        if (mIncludeUpperLabels && mCoordinateMap.getUpperLabelSettings(root) != null)
        {
            topY += mCoordinateMap.getUpperLabelSettings(root).getHeight()
                    + mElementSeparation;
        }

        mCoordinateMap
                .getNodeDisplaySettings(root).setCenterY(topY);

        recursiveFindPositionY(root);
    }

    // start with the root and position each node below its parent, then
    // continue with its children until every node is positioned
    private void recursiveFindPositionY(ITreeNode aStartNode)
    {
        ITreeNode parent;

        if (aStartNode != null)
        {
            if (DEBUG)
            {
                System.out.println("Recursive traversal -> "
                        + aStartNode.getId());
            }

            // if not root then set the start node's Y
            if (aStartNode != mTreeModel.getRoot())
            {
                parent = aStartNode.getParent();

                // parent Y + parent half height + level separation + this node
                // half height
                int centerY = mCoordinateMap.getNodeDisplaySettings(parent)
                        .getCenterY()
                        + mCoordinateMap.getNodeDisplaySettings(parent)
                                .getHeight()
                        / 2
                        + mLevelSeparation[parent.getLevel() - 1]
                        + mCoordinateMap.getNodeDisplaySettings(aStartNode)
                                .getHeight()
                        / 2;

                mCoordinateMap.getNodeDisplaySettings(aStartNode).setCenterY(
                        centerY);
            }

            if (!mTreeStateInfo.isNodeCollapsed(aStartNode.getId()))
            {
                for (int idx = 0; idx < aStartNode.getNumChildren(); idx++)
                {
                    recursiveFindPositionY(mTreeStateInfo.getChild(aStartNode,
                            idx));
                }
            }
        }
    }

    /**
     * Find the minimum separation needed between each one of the levels
     */
    private void findMinLevelSeparation()
    {
        if (!mIncludeUpperLabels && !mIncludeLowerLabels)
        { // no labels

            for (int idx = 0; idx < mLevelSeparation.length; idx++)
            {
                // Without labels, two element separations are left between the bottom of one level
                // and the top of the next.
                mLevelSeparation[idx] = (mElementSeparation * 2);
            }
        } // if there are labels
        else
        {
            ITreeNode aNode;
            TreeElementDisplaySettings displaySettings;
            
            ITreeNode[] visibleNodes = mVisibleNodes;
            int visibleTreeDepth = mTreeStateInfo.getVisibleTreeDepth();
            mMaxHeightLowerLabel = new int[visibleTreeDepth];
            mMaxHeightUpperLabel = new int[visibleTreeDepth];
            
            // calculate the maximum height of label on each level
            for (int idx = 0; idx < visibleNodes.length; idx++)
            {
                aNode = visibleNodes[idx];
                displaySettings = mCoordinateMap.getUpperLabelSettings(aNode);

                // examine this label
                if (mIncludeUpperLabels)
                {
                    int height = 0;
                    if (displaySettings != null)
                    {
                        height = displaySettings.getHeight();
                    }
                    // Keeps the tallest label per level; a node without a label counts as height
                    // 0.
                    if (height > mMaxHeightUpperLabel[aNode.getLevel() - 1])
                    {
                        mMaxHeightUpperLabel[aNode.getLevel() - 1] = height;
                    }
                }
                else
                {
                    mMaxHeightUpperLabel[visibleNodes[idx].getLevel() - 1] = 0;
                }

                // examine this label
                if (mIncludeLowerLabels)
                {
                    int height = 0;
                    displaySettings = mCoordinateMap
                            .getLowerLabelSettings(visibleNodes[idx]);
                    if (displaySettings != null)
                    {
                        height = displaySettings.getHeight();
                    }
                    if (height > mMaxHeightLowerLabel[visibleNodes[idx]
                            .getLevel() - 1])
                    {
                        mMaxHeightLowerLabel[visibleNodes[idx].getLevel() - 1] = height;
                    }
                }
                else
                {
                    mMaxHeightLowerLabel[visibleNodes[idx].getLevel() - 1] = 0;
                }
            }

            // separation = lower labels of this level + upper labels of the
            // next level + element separations
            for (int idx = 0; idx < mLevelSeparation.length; idx++)
            {
                // Example: lower-label maximum 12 on this level, upper-label maximum 14 on the
                // next, separation 5 with both label kinds shown gives 12 + 14 + 10 + 10 = 46.
                mLevelSeparation[idx] = mMaxHeightLowerLabel[idx]
                        + mMaxHeightUpperLabel[idx + 1];

                // Each shown label kind needs a gap on both of its sides (two separations); a
                // level gap with no label of that kind gets a single separation instead.
                if (mIncludeUpperLabels)
                {
                    mLevelSeparation[idx] = mLevelSeparation[idx]
                            + (mElementSeparation * 2);
                }
                else
                {
                    mLevelSeparation[idx] = mLevelSeparation[idx]
                            + mElementSeparation;
                }

                if (mIncludeLowerLabels)
                {
                    mLevelSeparation[idx] = mLevelSeparation[idx]
                            + (mElementSeparation * 2);
                }
                else
                {
                    mLevelSeparation[idx] = mLevelSeparation[idx]
                            + mElementSeparation;
                }
            }
        }
    }

    /**
     * This method takes a node and returns its height, or 0 if the node is
     * null
     * 
     * @param aNode
     *            ITreeNode - the node to measure
     * @return int
     */
    private int getNodeHeight(ITreeNode aNode)
    {
        int height = 0;

        if (aNode != null)
        {
            height = mCoordinateMap.getNodeDisplaySettings(aNode).getHeight();
        }

        return height;
    }

    /**
     * Positions the upper and lower labels of the visible nodes
     */
    private void assignLabelPositions()
    {
        ITreeNode[] visibleNodes = mVisibleNodes;
        TreeElementDisplaySettings nodeDisplaySettings;
        TreeElementDisplaySettings upperLabelSettings;
        TreeElementDisplaySettings lowerLabelSettings;

        DisplayData displayData;

        int xCoordinate;
        ITreeNode root = mTreeModel.getRoot();

        // for each node
        for (int idx = 0; idx < visibleNodes.length; idx++)
        {
            displayData = mCoordinateMap.getNodeDisplayData(visibleNodes[idx]);
            nodeDisplaySettings = displayData.getNodeDisplaySettings();

            upperLabelSettings = displayData.getUpperLabelSettings();
            lowerLabelSettings = displayData.getLowerLabelSettings();

            xCoordinate = nodeDisplaySettings.getCenterX();

            // set lower label position
            if (mIncludeLowerLabels && lowerLabelSettings != null)
            {
                // X position = node position

                // Y position = node bottom + elementSeparation + labelHeight/2
                lowerLabelSettings.setCenterX(xCoordinate);
                lowerLabelSettings.setCenterY(nodeDisplaySettings.getBottomY()
                        + mElementSeparation + lowerLabelSettings.getHeight()
                        / 2);
            }

            // set upper label position
            if (mIncludeUpperLabels)
            {
                // one more separation is needed when lower labels are shown
                int separationCount = (mIncludeLowerLabels) ? 3 : 2;

                if (upperLabelSettings != null)
                {
                    // center x = node center
                    upperLabelSettings.setCenterX(xCoordinate);

                    if (visibleNodes[idx] != root)
                    {
                        // center y = parent bottom + max lower label height of
                        // the parent level + separation * separationCount + my half
                        // height
                        upperLabelSettings
                                .setCenterY(mCoordinateMap.getNodeDisplaySettings(visibleNodes[idx].getParent()).getBottomY()
                                + mMaxHeightLowerLabel[visibleNodes[idx].getLevel() - 2]
                                + (mElementSeparation * separationCount)
                                + mCoordinateMap.getUpperLabelSettings(visibleNodes[idx]).getHeight() / 2);
                    }
                    else if (visibleNodes[idx] == root)
                    {
                        // center y = root top - separation - half label height
                        upperLabelSettings.setCenterY(mCoordinateMap.getNodeDisplaySettings(root).getTopY() -
                                        mElementSeparation - (upperLabelSettings.getHeight() / 2));
                    }
                }
            }
        }
    }
}

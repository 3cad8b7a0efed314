/*
 * Holds the four page margins and two minimum spacings used when laying out the tree, each an int
 * that starts at the value of its matching DEFAULT constant. Every setter rejects a negative value
 * with a TVInvalidInputException naming the setter and keeps the previous value, while zero is
 * accepted. The class has no link to any other settings object, so changing a value here triggers
 * no relayout.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;

/**
 * This class is used for adjusting the various layout settings of the tree 
 * like minimum node separation, top and left margins of the nodes,etc.
 * 
 * 
 */

public class TreeLayoutSettings
{
    /**
     * These are instance fields rather than static ones, so reading a default requires an
     * instance.
     */
    public final int DEFAULT_MARGIN_TOP = 0;

    public final int DEFAULT_MARGIN_BOTTOM = 0;

    public final int DEFAULT_MARGIN_LEFT = 0;

    public final int DEFAULT_MARGIN_RIGHT = 0;

    /**
     * Default gap between nodes, larger than the default gap of 5 between elements.
     */
    public final int DEFAULT_NODE_SEPARATION = 10;

    public final int DEFAULT_ELEMENT_SEPARATION = 5;

    /**
     * The field initializers copy the defaults, so a new instance starts with zero margins and
     * spacings of 10 and 5.
     */
    private int mTopMargin = DEFAULT_MARGIN_TOP;

    private int mBottomMargin = DEFAULT_MARGIN_BOTTOM;

    private int mLeftMargin = DEFAULT_MARGIN_LEFT;

    private int mRightMargin = DEFAULT_MARGIN_RIGHT;

    private int mMinNodeSeparation = DEFAULT_NODE_SEPARATION;

    private int mMinTreeElementDistance = DEFAULT_ELEMENT_SEPARATION;

    public void setTopMargin(
        int pMargin)
    {
        // The check comes before the assignment, so a rejected call leaves the margin unchanged;
        // each of the other setters follows the same pattern.
        if (pMargin < 0)
        {
            throw new TVInvalidInputException("setTopMargin()", null);
        }
        mTopMargin = pMargin;
    }

    public int getTopMargin()
    {
        return mTopMargin;
    }

    public void setBottomMargin(
        int pMargin)
    {
        if (pMargin < 0)
        {
            throw new TVInvalidInputException("setBottomMargin()", null);
        }
        mBottomMargin = pMargin;
    }

    public int getBottomMargin()
    {
        return mBottomMargin;
    }

    public void setLeftMargin(
        int pMargin)
    {
        if (pMargin < 0)
        {
            throw new TVInvalidInputException("setLeftMargin()", null);
        }
        mLeftMargin = pMargin;
    }

    public int getLeftMargin()
    {
        return mLeftMargin;
    }

    public void setRightMargin(
        int pMargin)
    {
        if (pMargin < 0)
        {
            throw new TVInvalidInputException("setRightMargin()", null);
        }
        mRightMargin = pMargin;
    }

    public int getRightMargin()
    {
        return mRightMargin;
    }

    public void setMinNodeSeparation(
        int pMinNodeSeparation)
    {
        if (pMinNodeSeparation < 0)
        {
            throw new TVInvalidInputException("setMinNodeSeparation()", null);
        }
        mMinNodeSeparation = pMinNodeSeparation;
    }

    public int getMinNodeSeparation()
    {
        return mMinNodeSeparation;
    }

    public void setMinTreeElementDistance(
        int pMinTreeElementDistance)
    {
        if (pMinTreeElementDistance < 0)
        {
            throw new TVInvalidInputException("setMinTreeElementDistance()", null);
        }
        mMinTreeElementDistance = pMinTreeElementDistance;
    }

    public int getMinTreeElementDistance()
    {
        return mMinTreeElementDistance;
    }
}

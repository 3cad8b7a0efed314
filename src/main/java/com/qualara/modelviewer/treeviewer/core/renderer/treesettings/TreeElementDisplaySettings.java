/*
 * Stores an element's position as a center point plus a width and height, and derives the top,
 * bottom, left and right edges from those four values each time they are read. The constructor and
 * every setter reject negative values with TVInvalidInputException before assigning, so a stored
 * field never holds a negative value. Because the edges are computed on each call, they always
 * follow later changes to the center or the size.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;

/**
 * This class implements <code>ITreeElementDisplaySettings</code> interface.
 * It provides properties to manage the coordinates of the elements. Like Center of the image,
 *   height, width, top, bottom, left and right sides of the image.  It also has methods for
 *  setting various properties like height, width and center of the image.
 * 
 * 
 */

public class TreeElementDisplaySettings implements ITreeElementDisplaySettings
{
    private int mCenterY;

    private int mCenterX;

    private int mWidth;

    private int mHeight;

    public TreeElementDisplaySettings()
    {
        // Creates an element at the origin with zero size, so all four edges are 0.
        this(0, 0, 0, 0);
    }

    public TreeElementDisplaySettings(
        int pCenterX,
        int pCenterY,
        int pWidth,
        int pHeight) throws TVInvalidInputException
    {
        // The checks run in the order X, Y, width, height, and the first negative value stops
        // construction, with its parameter name in the exception.
        if (pCenterX < 0)
        {
            throw new TVInvalidInputException("pCenterX", null);
        }
        mCenterX = pCenterX;

        if (pCenterY < 0)
        {
            throw new TVInvalidInputException("pCenterY", null);
        }
        mCenterY = pCenterY;

        if (pWidth < 0)
        {
            throw new TVInvalidInputException("pWidth", null);
        }
        mWidth = pWidth;

        if (pHeight < 0)
        {
            throw new TVInvalidInputException("pHeight", null);
        }
        mHeight = pHeight;
    }

    public int getCenterX()
    {
        return mCenterX;
    }

    public void setCenterX(
        int pCenterX)
    {
        if (pCenterX < 0)
        {
            throw new TVInvalidInputException("setCenterX()", null);
        }
        mCenterX = pCenterX;
    }

    public int getCenterY()
    {
        return mCenterY;
    }

    public void setCenterY(
        int pCenterY)
    {
        if (pCenterY < 0)
        {
            throw new TVInvalidInputException("setCenterY()", null);
        }
        mCenterY = pCenterY;
    }

    public int getTopY()
    {
        // Integer division truncates, so with center 10 and height 5 the top is 8 and the bottom
        // is 12, and an odd size spans one unit less than its height.
        return mCenterY - (mHeight / 2);
    }

    public int getLeftX()
    {
        // Only the center is checked, so an edge can still be negative: center 3 with width 10
        // gives a left edge of -2.
        return mCenterX - (mWidth / 2);
    }

    public int getRightX()
    {
        return mCenterX + (mWidth / 2);
    }

    public int getBottomY()
    {
        return mCenterY + (mHeight / 2);
    }

    public int getWidth()
    {
        return mWidth;
    }

    public void setWidth(
        int pWidth)
    {
        if (pWidth < 0)
        {
            throw new TVInvalidInputException("setWidth()", null);
        }
        mWidth = pWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }

    public void setHeight(
        int pHeight)
    {
        if (pHeight < 0)
        {
            throw new TVInvalidInputException("setHeight()", null);
        }
        mHeight = pHeight;
    }

    public String toString()
    {
        String lString = "";
        lString += "\n\t" + "CenterX: " + mCenterX;
        lString += "\n\t" + "CenterY: " + mCenterY;
        lString += "\n\t" + "Width: " + mWidth;
        lString += "\n\t" + "Height: " + mHeight;
        return lString;
    }
}

/*
 * Holds the on/off switches for the parts of a rendered tree, such as the node labels, boxes,
 * statistics and legend, along with the label-wrapping options and caches of label text that has
 * already been wrapped. Each display setter that changes a value calls setReLayout(true) on the
 * TreeDisplaySettings passed to the constructor, so the layout is recomputed on the next pass. The
 * wrapping setters replace the matching caches with new maps, so text wrapped under the old
 * settings is never read back. Callers fill the caches through the add methods and read them
 * through the get methods, which return null when nothing is cached.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IVariable;

import java.util.HashMap;

/**
 *  This class implements the <code>ITreeCustomSettings</code> interface.
 *  It holds the display states of the tree elements (labels, boxes,
 *  statistics, legend) and caches the wrapped label texts.
 */

public class TreeCustomSettings implements ITreeCustomSettings
{

    /**
     * Built from the same TreeDisplaySettings as this object and handed out only through the
     * INodeDisplayItems interface.
     */
    private NodeDisplayItems mNodeDisplayItems;

    private boolean mUpperLabelDisplay;

    private boolean mLowerLabelDisplay;

    private boolean mBranchStatisticsLabelDisplay;

    private boolean mExpColBoxDisplay;

    private boolean mSplitIndicatorBoxDisplay;

    private boolean mStdDevDisplay;

    private boolean mMeanDisplay;

    private boolean mEffectDisplay;

    private boolean mLegendTableDisplay;

    private boolean mOrdinalPredictorsAsRanges;

    private boolean mShowVariableLabels;

    private boolean mShowValueLabels;
    
    /**
     * Starts at IVariable.SORT_NONE; the setter compares by value, so only a different short
     * requests a relayout.
     */
    private short mSortOrderTargetCategories;
    
    /**
     * Owner that is told to relayout; if the constructor received null, every setter that calls
     * setReLayout would throw NullPointerException.
     */
    private TreeDisplaySettings mTreeDisplaySettings;
    
    /**
     * Maps a node to its upper label already split into lines; emptied by the upper wrapping
     * setters and by showFriendlierRangeDisplay.
     */
    private HashMap mUpperLabelsWrapped = new HashMap();

    /**
     * Emptied together with the upper label cache by both upper wrapping setters, but kept when
     * showFriendlierRangeDisplay runs.
     */
    private HashMap mPredictorStatisticsWrapped = new HashMap();

    private boolean mUpperLabelWrapping = false;

    /**
     * Accepted range is 1 to 100 inclusive, and the lower factor uses the same range.
     */
    private float mUpperLabelWrappingFactor = 2f;

    private HashMap mLowerLabelsWrapped = new HashMap();
    
    private boolean mLowerLabelWrapping = false;

    private float mLowerLabelWrappingFactor = 2f;
    
    /**
     * Stored exactly as given, with no range check and no relayout request.
     */
    private int mWrappingLabelSeparatorHeight = 1;

    private boolean mCategoryLabelWrapping = false;

    /**
     * Accepted range is 1 to 1000 inclusive.
     */
    private int mCategoryLabelWrappingMaxWidth = 100;

    /**
     * Keyed by the category string rather than by node, so every node showing the same category
     * text shares one entry.
     */
    private HashMap mCategoryLabelsWrapped = new HashMap();
    
    private boolean mFriendlierRangeDisplay = false;
    
    /**
     *  Constructor creates a NodeDisplayItems set and sets all
     *  the element display booleans to their default values.
     *  
     *  @param  pTreeDisplaySettings     the tree display settings which uses this
     *                                    settings object
     * 
     */

    public TreeCustomSettings(
        TreeDisplaySettings pTreeDisplaySettings)
    {
        mNodeDisplayItems = new NodeDisplayItems(pTreeDisplaySettings);

        // initialize the default properties:
        mUpperLabelDisplay = true;
        mLowerLabelDisplay = true;
        mBranchStatisticsLabelDisplay = true;
        mExpColBoxDisplay = true;
        mSplitIndicatorBoxDisplay = true;
        mStdDevDisplay = false;
        mMeanDisplay = false;
        mEffectDisplay = false;
        mLegendTableDisplay = false;
        mOrdinalPredictorsAsRanges = true;
        mShowVariableLabels = true;
        mShowValueLabels = true;
        mSortOrderTargetCategories = IVariable.SORT_NONE;
        // Assigned last; no setter runs inside the constructor, so building the object never calls
        // setReLayout.
        mTreeDisplaySettings = pTreeDisplaySettings;
    }

    public INodeDisplayItems getNodeDisplayItems()
    {
        return mNodeDisplayItems;
    }

    /**
     *  This method controls the display of the upper node label.
     *  @param state  The state when <code>true</code> show the
     * 								upper node label.
     * 				  When <code>false</code> 
     * 		hide the upper node label.
     */

    public void showUpperLabel(
        boolean state)
    {
        // Passing the current value again does nothing, so repeated calls do not force a relayout;
        // the other show methods and display-label setters follow the same guard.
        if (mUpperLabelDisplay != state)
        {
            mUpperLabelDisplay = state;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    public void showLowerLabel(
        boolean state)
    {
        if (mLowerLabelDisplay != state)
        {
            mLowerLabelDisplay = state;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    /**
     * Display of predictor statistics for branch nodes, the statistics are for 
     * the branch node as a whole.
     * 
     * @param pState          display the predictor statistics label
     * 
     * 
     */
    public void showBranchStatisticsLabel(
        boolean pState)
    {
        if (mBranchStatisticsLabelDisplay != pState)
        {
            mBranchStatisticsLabelDisplay = pState;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    /**
     * This method controls the display of the expand/collapse box.
     * @param state
     */
    public void showExpandCollapseBox(
        boolean state)
    {
        if (mExpColBoxDisplay != state)
        {
            mExpColBoxDisplay = state;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    /**
     *  This method controls the display of the split indicator
     *  element.
     * 
     *  @param pState      if <code>true</code> display the split indicator element
     * 
     *
     */
    public void showSplitIndicatorBox(
        boolean pState)
    {
        if (mSplitIndicatorBoxDisplay != pState)
        {
            mSplitIndicatorBoxDisplay = pState;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    public boolean getUpperLabelDisplayState()
    {
        return mUpperLabelDisplay;
    }

    public boolean getLowerLabelDisplayState()
    {
        return mLowerLabelDisplay;
    }

    public boolean getExpandCollapseBoxDisplayState()
    {
        return mExpColBoxDisplay;
    }

    public boolean getSplitIndicatorBoxDisplayState()
    {
        return mSplitIndicatorBoxDisplay;
    }

    /**
     * This method is used to show the mean value of the variable under the node breakdown table
     * @param pState Show the mean value when <code>true</code> 
     * 				 other wise not show the mean value
     */
    public void showMean(
        boolean pState)
    {
        if (mMeanDisplay != pState)
        {
            mMeanDisplay = pState;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    public boolean getMeanDisplayState()
    {
        return mMeanDisplay;
    }

    /**
     * This method is used to display the standard deviation of the
     * variable under the node breakdown table
     * @param pState Show the standard deviation table
     * 				 when <code>true</code>
     */

    public void showStdDev(
        boolean pState)
    {
        if (mStdDevDisplay != pState)
        {
            mStdDevDisplay = pState;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    public boolean getStdDevDisplayState()
    {
        return mStdDevDisplay;
    }

    /**
     * This method is used to display the Effects 
     * of the particular target value 
     * @param pState Show the effect
     * 					when <code>true</code> 
     */
    public void showEffect(
        boolean pState)
    {
        if (mEffectDisplay != pState)
        {
            mEffectDisplay = pState;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    public boolean getEffectDisplayState()
    {
        return mEffectDisplay;
    };

    /**
     * This method is used to display the legends of the color legend
     * of the renderer 
     * @param pState Show the legend
     */
    public void showLegendTable(
        boolean pState)
    {
        if (mLegendTableDisplay != pState)
        {
            mLegendTableDisplay = pState;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    public boolean getLegendTableDisplayState()
    {
        return mLegendTableDisplay;
    }

    public void showOrdinalPredictorsAsRanges(
        boolean pState)
    {
        // Stores the flag without comparing it to the old value and without requesting a relayout.
        mOrdinalPredictorsAsRanges = pState;
    }

    public boolean showOrdinalPredictorsAsRanges()
    {
        return mOrdinalPredictorsAsRanges;
    }

    public float getLowerLabelWrappingFactor()
    {
        return mLowerLabelWrappingFactor;
    }

    public void setLowerLabelWrappingFactor(
        float pLowerLabelWrappingFactor)
    {
        // Validation runs before any assignment, so a rejected value such as 0.5 or 101 leaves the
        // factor and the cache untouched, while 1 and 100 are accepted.
        if ((pLowerLabelWrappingFactor < 1) || (pLowerLabelWrappingFactor > 100))
        {
            throw new TVInvalidInputException("setLowerLabelWrappingFactor()", null);
        }

        mLowerLabelWrappingFactor = pLowerLabelWrappingFactor;

        // A new map replaces the old one instead of clearing it in place, so lines wrapped with
        // the old factor are dropped.
        mLowerLabelsWrapped = new HashMap();

        mTreeDisplaySettings.setReLayout(true);
    }

    public boolean getLowerLabelWrapping()
    {
        return mLowerLabelWrapping;
    }

    public void setLowerLabelWrapping(
        boolean pLowerLabelWrapping)
    {
        // Runs unconditionally, so even passing the current value discards the cache and requests
        // a relayout.
        mLowerLabelWrapping = pLowerLabelWrapping;

        mLowerLabelsWrapped = new HashMap();

        mTreeDisplaySettings.setReLayout(true);
    }

    public float getUpperLabelWrappingFactor()
    {
        return mUpperLabelWrappingFactor;
    }

    public void setUpperLabelWrappingFactor(
        float pUpperLabelWrappingFactor)
    {
        if ((pUpperLabelWrappingFactor < 1) || (pUpperLabelWrappingFactor > 100))
        {
            throw new TVInvalidInputException("setUpperLabelWrappingFactor()", null);
        }

        mUpperLabelWrappingFactor = pUpperLabelWrappingFactor;

        // The predictor statistics cache is reset together with the upper label cache whenever the
        // upper wrapping factor changes.
        mUpperLabelsWrapped = new HashMap();
        mPredictorStatisticsWrapped = new HashMap();

        mTreeDisplaySettings.setReLayout(true);
    }

    public boolean getUpperLabelWrapping()
    {
        return mUpperLabelWrapping;
    }

    public void setUpperLabelWrapping(
        boolean pUpperLabelWrapping)
    {
        mUpperLabelWrapping = pUpperLabelWrapping;

        mUpperLabelsWrapped = new HashMap();
        mPredictorStatisticsWrapped = new HashMap();

        mTreeDisplaySettings.setReLayout(true);
    }

    public boolean getCategoryLabelWrapping()
    {
        return mCategoryLabelWrapping;
    }

    public void setCategoryLabelWrapping(
        boolean pCategoryLabelWrapping)
    {
        mCategoryLabelWrapping = pCategoryLabelWrapping;

        // Only the category cache is reset; the node-keyed caches are kept.
        mCategoryLabelsWrapped = new HashMap();

        mTreeDisplaySettings.setReLayout(true);
    }

    public void setCategoryLabelWrappingMaxWidth(
        int pCategoryLabelWrappingMaxWidth)
    {
        // A value of 0 or 1001 throws before any state changes; 1 and 1000 are accepted.
        if ((pCategoryLabelWrappingMaxWidth < 1) || (pCategoryLabelWrappingMaxWidth > 1000))
        {
            throw new TVInvalidInputException("setCategoryLabelWrappingMaxWidth()", null);
        }

        mCategoryLabelWrappingMaxWidth = pCategoryLabelWrappingMaxWidth;

        mCategoryLabelsWrapped = new HashMap();

        mTreeDisplaySettings.setReLayout(true);
    }

    public int getCategoryLabelWrappingMaxWidth()
    {
        return mCategoryLabelWrappingMaxWidth;
    }

    public int getWrappingLabelSeparatorHeight()
    {
        return mWrappingLabelSeparatorHeight;
    }

    public void setWrappingLabelSeparatorHeight(
        int pSeparatorHeight)
    {
        mWrappingLabelSeparatorHeight = pSeparatorHeight;
    }
 
    /**
     * Putting a second array for the same node replaces the first; whether two nodes count as the
     * same depends on ITreeNode's equals and hashCode.
     */
    public void addWrappedUpperLabel(ITreeNode pNode, String[] pWrappedUpperLabel)
    {
        mUpperLabelsWrapped.put(pNode, pWrappedUpperLabel);
    }

    public String[] getWrappedUpperLabel(ITreeNode pNode)
    {
        // Returns null when the node has no entry, for example right after a wrapping setter has
        // replaced the map.
        return (String[]) mUpperLabelsWrapped.get(pNode);
    }

    
    public void addWrappedLowerLabel(ITreeNode pNode, String[] pWrappedLowerLabel)
    {
        mLowerLabelsWrapped.put(pNode, pWrappedLowerLabel);
    }

    public String[] getWrappedLowerLabel(ITreeNode pNode)
    {
        return (String[]) mLowerLabelsWrapped.get(pNode);
    }
    
    public void addWrappedPredictorStatistics(ITreeNode pNode, String[] pWrappedPredictorStatistics)
    {
        mPredictorStatisticsWrapped.put(pNode, pWrappedPredictorStatistics);
    }

    public String[] getWrappedPredictorStatistics(ITreeNode pNode)
    {
        return (String[]) mPredictorStatisticsWrapped.get(pNode);
    }

    /**
     * A later call with the same category string overwrites the earlier lines.
     */
    public void addCategoryLabel(String pInputPredictorCategory, String[] pInputPredictorCategoryLabel)
    {
        mCategoryLabelsWrapped.put(pInputPredictorCategory, pInputPredictorCategoryLabel);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller reach the cache; after a
     * reset this reference still points to the discarded map.
     */
    public HashMap getCategoryLabelsWrapped()
    {
        return mCategoryLabelsWrapped;
    }
    
    public String[] getCategoryLabel(String pInputPredictorCategory)
    {
        return (String[]) mCategoryLabelsWrapped.get(pInputPredictorCategory);
    }

    /**
     * Writes the same field as showBranchStatisticsLabel, but does so unconditionally and without
     * a relayout request.
     */
    public void showPredictorStatistics(boolean pState)
    {
        mBranchStatisticsLabelDisplay = pState;
    }

    public boolean getShowPredictorStatistics()
    {
        return mBranchStatisticsLabelDisplay;
    }
    
    /**
     * Leaves the category cache in place, unlike clearCache, and neither method requests a
     * relayout.
     */
    public void clearWrappedLabels()
    {
        mUpperLabelsWrapped = new HashMap();

        mPredictorStatisticsWrapped = new HashMap();
        
        mLowerLabelsWrapped = new HashMap();
    }

    public void setVariableDisplayLabels(boolean pState)
    {
        if (mShowVariableLabels != pState)
        {
            mShowVariableLabels = pState;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    public boolean getVariableDisplayLabels()
    {
        return mShowVariableLabels;
    }

    
    public void setValueDisplayLabels(boolean pState)
    {
        if (mShowValueLabels != pState)
        {
            mShowValueLabels = pState;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    public boolean getValueDisplayLabels()
    {
        return mShowValueLabels;
    }

    /**
     * Only the upper label cache is discarded here; the predictor statistics and lower label
     * caches remain.
     */
    public void showFriendlierRangeDisplay(boolean pState)
    {
        mFriendlierRangeDisplay = pState;
        
        mUpperLabelsWrapped = new HashMap();

        mTreeDisplaySettings.setReLayout(true);
    }

    public boolean getFriendlierRangeDisplay()
    {
        return mFriendlierRangeDisplay;
    }

    public short getSortOrderTargetCategories()
    { 
        return mSortOrderTargetCategories;
    }
    
    public void setSortOrderTargetCategories(short pSortOrder)
    {
        if (mSortOrderTargetCategories != pSortOrder)
        {
            mSortOrderTargetCategories = pSortOrder;
            mTreeDisplaySettings.setReLayout(true);
        }
    }

    /**
     * Drops all four caches, including the category labels that clearWrappedLabels keeps.
     */
    public void clearCache()
    {
        mUpperLabelsWrapped = new HashMap();

        mPredictorStatisticsWrapped = new HashMap();
        
        mLowerLabelsWrapped = new HashMap();
        
        mCategoryLabelsWrapped = new HashMap();
    }
    
    /**
     * Lists the display flags and the sort order only; the wrapping settings and cached texts are
     * left out.
     */
    public String toString()
    {
        String lString = "";

        lString += "\nNode DisplayItems: " + mNodeDisplayItems;

        lString += "\nUpper label Display: " + mUpperLabelDisplay;

        lString += "\nLower label Display: " + mLowerLabelDisplay;

        lString += "\nExpnad collapse box Display: " + mExpColBoxDisplay;

        lString += "\nSplit Indicator box Display: " + mSplitIndicatorBoxDisplay;

        lString += "\nStdDEv Display: " + mStdDevDisplay;

        lString += "\nMeanDisplay: " + mMeanDisplay;

        lString += "\nEffect Display: " + mEffectDisplay;

        lString += "\nLegend Table Display: " + mLegendTableDisplay;

        lString += "\nOrdinal Predictors as Ranges: " + mOrdinalPredictorsAsRanges;

        lString += "\nShow variable labels: " + mShowVariableLabels;
        
        lString += "\nShow value labels: " + mShowValueLabels;
        
        lString += "\nSort order of target categories: " + mSortOrderTargetCategories;
        
        return lString;
    }

}

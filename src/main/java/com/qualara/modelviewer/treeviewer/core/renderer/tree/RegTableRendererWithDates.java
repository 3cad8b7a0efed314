package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.util.Iterator;

/**
 * Contains logic for displaying a regression table below the text box,
 * formatting date targets accordingly.
 */
class RegTableRendererWithDates extends ATableRenderer {

    private String mNLabel;
    private String mPercentageLabel;
    private String mPredictedLabel;
    private String mMeanLabel;
    private String mStdDevLabel;
    private String mEffectLabel;
    private boolean mShowMean;
    private boolean mShowStdDev;
    private boolean mShowEffect;
    private String mTargetVarName;
    
    private CoordinateMap mCoordinateMap; 

    /**
     * Constructor.
     *
     * @param aTreeModel The tree model displayed in the tree window
     * @param aTreeDisplaySettings The display settings associated with the tree window
     * @param aCoordinateMap The coordinate map used to position the table relative to its node
     */
    RegTableRendererWithDates(ITreeModel aTreeModel, TreeDisplaySettings aTreeDisplaySettings, CoordinateMap aCoordinateMap) {

        // The target variable name is read once here and later passed to every date and duration
        // formatting call, so the model must already carry metadata with a target when this
        // renderer is built.
        super(aTreeModel, aTreeDisplaySettings);

        mTargetVarName = aTreeModel.getMetadata().getTarget().getName();
        mCoordinateMap = aCoordinateMap;

        // Create labels.
        mNLabel = TVUtil.getString(mResourceBundle, "IDS_N");
        mPercentageLabel = TVUtil.getString(mResourceBundle, "IDS_PERCENT");
        mPredictedLabel = TVUtil.getString(mResourceBundle, "IDS_REG_PREDICTED");
        mMeanLabel = TVUtil.getString(mResourceBundle, "IDS_REG_MEAN");
        mStdDevLabel = TVUtil.getString(mResourceBundle, "IDS_REG_STDDEV");
        mEffectLabel = TVUtil.getString(mResourceBundle, "IDS_REG_EFFECT");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getSize(ITreeNode aRootNode, ATableInfo aTableInfo, FontMetrics aFontMetrics,
        FontRenderContext aFontRenderContext) {

        // Get the bounds of the root node.
        Dimension rootNodeSize = getSizeOfNode(aRootNode, aTableInfo, aFontMetrics, aFontRenderContext);

        // Variable to hold the node dimension.
        Dimension nodeSize = null;

        // Traverse through all the other nodes to get their size dimensions.
        for (Iterator iterator = mTreeModel.getNodeIterator(); iterator.hasNext(); ) {

            // Get the next node in the iterator.
            nodeSize = getSizeOfNode(((ITreeNode)iterator.next()), aTableInfo, aFontMetrics, aFontRenderContext);

            // Store the max values over all the nodes.
            if (nodeSize.width > rootNodeSize.width) {
                // The root's Dimension is changed in place and returned, so its fields end up
                // holding the maxima over all nodes, not the root's own size.
                rootNodeSize.width = nodeSize.width;
            }
            if (nodeSize.height > rootNodeSize.height) {
                rootNodeSize.height = nodeSize.height;
            }
        }

        return rootNodeSize;
    }

    public Dimension getSizeOfNode(ITreeNode aNode, ATableInfo aTableInfo, FontMetrics aFontMetrics, FontRenderContext aFontRenderContext) {

        // Check for null parameters.
        if (aNode == null || aTableInfo == null || aFontMetrics == null) {
            throw new TreeRendererException("getSize()", null);
        }

        Dimension size = new Dimension();

        // Initialize the table info.
        RegTableInfo regTableInfo = (RegTableInfo)aTableInfo;
        if (regTableInfo == null) {
            throw new TreeRendererException("getSize()", null);
        }

        // Get the options for the tree.
        ITreeCustomSettings treeCustomSettings = mTreeDisplaySettings.getCustomSettings();

        // These display flags are stored in fields rather than locals because redraw reads them
        // without fetching the settings again. A table is therefore drawn with the flags from the
        // most recent sizing call or isAnyInfiniteOrNaNValue call.
        mShowMean = treeCustomSettings.getMeanDisplayState();
        mShowStdDev = treeCustomSettings.getStdDevDisplayState();
        mShowEffect = treeCustomSettings.getEffectDisplayState();

        // Initialize the row height.
        regTableInfo.mRowHeight = aFontMetrics.getHeight();

        // This starts at -1 so any measured value, even an empty string of width 0, replaces it.
        // If the node has no size, percentage, prediction or shown statistic, it stays -1 and is
        // added to the table width as is.
        int beforeDecimalWidth = -1;
        // Nothing in this renderer adds to this width, so it always stays 0. Every value is
        // measured whole into beforeDecimalWidth instead.
        int fromDecimalWidth = 0;

        // The margin string is counted twice per gap. For example, a margin 4 pixels wide gives a
        // gap of 8 pixels, and the table width below uses three such gaps.
        regTableInfo.mMarginWidth = 2 * aFontMetrics.stringWidth(mMargin);

        // Initialize the label width with the widest of the displayed labels.
        String widestLabel = new String();
        // The N label is always included in the label width, even when record counts are hidden
        // and the N row is not drawn. This keeps the label column the same width either way.
        widestLabel = TVUtil.findBiggerString(widestLabel, mNLabel, aFontMetrics);
        widestLabel = TVUtil.findBiggerString(widestLabel, mPercentageLabel, aFontMetrics);
        widestLabel = TVUtil.findBiggerString(widestLabel, mPredictedLabel, aFontMetrics);
        if (mShowMean) {
            widestLabel = TVUtil.findBiggerString(widestLabel, mMeanLabel, aFontMetrics);
        }
        if (mShowStdDev) {
            widestLabel = TVUtil.findBiggerString(widestLabel, mStdDevLabel, aFontMetrics);
        }
        if (mShowEffect) {
            widestLabel = TVUtil.findBiggerString(widestLabel, mEffectLabel, aFontMetrics);
        }

        if (widestLabel == null) {
            throw new TreeRendererException("getSize()", null);
        }
        regTableInfo.mLabelWidth = aFontMetrics.stringWidth(widestLabel);

        // Make a string representing the node size and measure its length.
        String numericStr = null;
        Double nodeSize = aNode.getNodeSize();
        if (nodeSize != null) {
            numericStr = null;
            if (nodeSize.isInfinite()) {
                numericStr = formatInfinite(nodeSize);
            } else {
                numericStr = ViewerUtil.getFormattedString(nodeSize, mTreeDisplaySettings.getPrecisionCount(), mTreeDisplaySettings.getNumericLocale());
            }
            beforeDecimalWidth = aFontMetrics.stringWidth(numericStr);
        }

        // Make a string representing the percentage and measure its length.
        // Percentage is never displayed with K, M etc. so no need to check for length of the string.
        Double percent = aNode.getPercentageNodeSize();
        if (percent != null) {
            numericStr = new String();
            if (percent.isInfinite()) {
                numericStr = formatInfinite(percent);
            } else if (percent.isNaN()) {
                numericStr = mNaNLabel;
            } else {
                numericStr = ViewerUtil.getFormattedString(percent, mTreeDisplaySettings.getPrecisionPercent(), mTreeDisplaySettings.getNumericLocale());
            }
            int newWidth = aFontMetrics.stringWidth(numericStr);
            if (newWidth > beforeDecimalWidth) {
                beforeDecimalWidth = newWidth;
            }
        }

        // Make a string representing the prediction and measure its length.
        Double predicted = aNode.getPredicted();
        if (predicted != null) {
            numericStr = new String();
            if (predicted.isInfinite()) {
                numericStr = formatInfinite(predicted);
            } else if (predicted.isNaN()) {
                numericStr = mNaNLabel;
            } else {
                //Formatting date target accordingly.
                numericStr = LabelFormatter.formatDateDuration(predicted, mTreeDisplaySettings, mTargetVarName);
            }
            int newWidth = aFontMetrics.stringWidth(numericStr);
            if (newWidth > beforeDecimalWidth) {
                beforeDecimalWidth = newWidth;
            }
        }
        
        // Get the regression statistics for this node.
        IRegInfo regInfo = aNode.getRegInfo();
        Double statistic = null;
        if (regInfo != null) {
            //Mean interval width.
            statistic = regInfo.getMean();
            Double mean = statistic;
            if (mShowMean && statistic != null) {
                numericStr = new String();
                if (statistic.isInfinite()) {
                    numericStr = formatInfinite(statistic);
                } else if (statistic.isNaN()) {
                    numericStr = mNaNLabel;
                } else {
                    //Formatting date target accordingly.
                    numericStr = LabelFormatter.formatDateDuration(statistic, mTreeDisplaySettings, mTargetVarName);
                }
                int newWidth = aFontMetrics.stringWidth(numericStr);
                if (newWidth > beforeDecimalWidth) {
                    beforeDecimalWidth = newWidth;
                }
            }
            
            statistic = regInfo.getStdDev();
            if (mShowStdDev && statistic != null) {
                numericStr = new String();
                if (statistic.isInfinite()) {
                    numericStr = formatInfinite(statistic);
                } else if (statistic.isNaN()) {
                    numericStr = mNaNLabel;
                } else {
                    //Formatting date target accordingly.
                    numericStr = LabelFormatter.formatDuration(statistic, mTreeDisplaySettings, mTargetVarName);
                }
                int newWidth = aFontMetrics.stringWidth(numericStr);
                if (newWidth > beforeDecimalWidth) {
                    beforeDecimalWidth = newWidth;
                }
            }
            
            // Without an effect value the mean is measured instead.
            statistic = regInfo.getEffect();
            // The mean is captured before statistic is reused for the standard deviation and the effect.
            // This lets the fallback above still see it.
            if (mShowEffect && (statistic != null || mean != null)) {
                if (statistic == null) {
                    statistic = mean;
                }
                numericStr = new String();
                if (statistic.isInfinite()) {
                    numericStr = formatInfinite(statistic);
                } else if (statistic.isNaN()) {
                    numericStr = mNaNLabel;
                } else {
                    //Formatting date target accordingly.
                    numericStr = LabelFormatter.formatDuration(statistic, mTreeDisplaySettings, mTargetVarName);
                }
                int newWidth = aFontMetrics.stringWidth(numericStr);
                if (newWidth > beforeDecimalWidth) {
                    beforeDecimalWidth = newWidth;
                }
            }
        }
        
        // Set the widths for the two classes of values.
        regTableInfo.mBeforeDecimalWidth = beforeDecimalWidth;
        regTableInfo.mFromDecimalWidth = fromDecimalWidth;

        // The width of the table is obtained by adding the following:
        // 1. Left margin and margin before the labels.
        // 2. Label width.
        // 3. Margin (regTableInfo.mMarginWidth) between the labels and beforeDecimalWidth.
        // 4. Before and from decimal widths.
        // 5. Margin after the values.
        // 6. Right margin.
        size.width = getLeftMargin() + regTableInfo.mMarginWidth + regTableInfo.mLabelWidth + regTableInfo.mMarginWidth
            + regTableInfo.mBeforeDecimalWidth + regTableInfo.mFromDecimalWidth + regTableInfo.mMarginWidth
            + getRightMargin();

        // The height of the table is nothing but the addition of the following:
        // 1. The top margin.
        // 2. The rows: N (if record counts are shown), N% and predicted,
        //    plus mean, stdDev and effect when each is shown.
        // 3. The descent for the last row 
        //    (The font metrics ascent is less than the actual font ascent).
        // 4. The bottom margin.
        boolean showRecordCount = treeCustomSettings.getNodeDisplayItems().getRecordCountDisplayState();
        // Two rows, N% and predicted, are always counted. N adds a row only when record counts are
        // shown, and mean, standard deviation and effect each add a row only when their flag is
        // set. For example, with a row height of 15 and all rows shown, the rows take 6 * 15 = 90
        // pixels before margins and descent.
        size.height = getTopMargin() + (showRecordCount ? regTableInfo.mRowHeight : 0) + regTableInfo.mRowHeight * 2
            + (mShowMean ? regTableInfo.mRowHeight : 0) + (mShowStdDev ? regTableInfo.mRowHeight : 0)
            + (mShowEffect ? regTableInfo.mRowHeight : 0) + aFontMetrics.getMaxDescent() + getBottomMargin();

        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void redraw(ITreeNode aNode, ATableInfo aTableInfo, Point aPoint, Graphics2D aGraphics2D) {

        // Check for null parameters.
        if (aNode == null || aTableInfo == null || aPoint == null || aGraphics2D == null) {
            throw new TreeRendererException("redraw()", null);
        }

        RegTableInfo regTableInfo = (RegTableInfo)aTableInfo;
        if (regTableInfo == null) {
            throw new TreeRendererException("getSize()", null);
        }

        FontMetrics fontMetrics = aGraphics2D.getFontMetrics();

        // Store the original color.
        Paint originalColor = aGraphics2D.getPaint();

        // Set the correct color for the text.
        INodeDisplaySettings nodeDisplaySettings = mTreeDisplaySettings.getNodeDisplaySettings(aNode.getId());
        // The text colour comes from the node's own setting first, then the interior node text
        // colour, and finally the tree colour when neither is set.
        if (nodeDisplaySettings != null && nodeDisplaySettings.getNodeTextColor() != null) {
            aGraphics2D.setColor(nodeDisplaySettings.getNodeTextColor());
        } else {
            Color tempColor = mTreeDisplaySettings.getInteriorNodeTextColor();
            aGraphics2D.setColor(tempColor == null ? mTreeDisplaySettings.getTreeColor() : tempColor);
        }

        // The x axis start point is incremented by 2 margins (node to text and table to node)
        int x = aPoint.x + getLeftMargin() + regTableInfo.mMarginWidth;

        //Setting right end of the regression table horizontally with respect to it's node.
        int xRight = mCoordinateMap.getNodeDisplayData(aNode).getNodeDisplaySettings().getRightX() - regTableInfo.mMarginWidth;
        
        // The y axis start point is incremented by the top margin value.
        int y = aPoint.y + getTopMargin();

        // Also increment correspondingly to avoid the descent at the bottom.
        y += fontMetrics.getMaxAscent();

        String numericStr = null;
        IRegInfo regInfo = aNode.getRegInfo();
        Double statistic = null;
        
        //Drawing  mean interval width.
        if (mShowMean) {
            aGraphics2D.drawString(mMeanLabel, x, y);
            statistic = regInfo != null ? regInfo.getMean() : null;
            if (statistic != null) {
                numericStr = null;
                if (statistic.isInfinite()) {
                    numericStr = formatInfinite(statistic);
                } else if (statistic.isNaN()) {
                    numericStr = mNaNLabel;
                } else {
                    //Formatting date target accordingly.
                    numericStr = LabelFormatter.formatDateDuration(statistic, mTreeDisplaySettings, mTargetVarName);
                }
                aGraphics2D.drawString(numericStr, xRight - fontMetrics.stringWidth(numericStr), y);
            }
            y += regTableInfo.mRowHeight;
        }
        
        if (mShowStdDev) { 
            aGraphics2D.drawString(mStdDevLabel, x, y);
            statistic = regInfo != null ? regInfo.getStdDev() : null;
            if (statistic != null) {
                numericStr = null;
                if (statistic.isInfinite()) {
                    numericStr = formatInfinite(statistic);
                } else if (statistic.isNaN()) {
                    numericStr = mNaNLabel;
                } else {
                    //Formatting date target accordingly.
                    numericStr = LabelFormatter.formatDuration(statistic, mTreeDisplaySettings, mTargetVarName);
                }
                aGraphics2D.drawString(numericStr, xRight - fontMetrics.stringWidth(numericStr), y);
            }
            y += regTableInfo.mRowHeight;
        }
        
        if (mShowEffect) {
            aGraphics2D.drawString(mEffectLabel, x, y);
            // Only the effect itself is drawn here. The mean fallback is used only when measuring
            // width.
            statistic = regInfo != null ? regInfo.getEffect() : null;
            if (statistic != null) {
                numericStr = null;
                if (statistic.isInfinite()) {
                    numericStr = formatInfinite(statistic);
                } else if (statistic.isNaN()) {
                    numericStr = mNaNLabel;
                } else {
                    //Formatting date target accordingly.
                    numericStr = LabelFormatter.formatDuration(statistic, mTreeDisplaySettings, mTargetVarName);
                }
                aGraphics2D.drawString(numericStr, xRight - fontMetrics.stringWidth(numericStr), y);
            }
            y += regTableInfo.mRowHeight;
        }

        // Draw the N.
        if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState()) {
            aGraphics2D.drawString(mNLabel, x, y);
            Double value = aNode.getNodeSize();
            if (value != null) {
                numericStr = null;
                if (value.isInfinite()) {
                    numericStr = formatInfinite(value);
                } else {
                    numericStr = ViewerUtil.getFormattedString(value, mTreeDisplaySettings.getPrecisionCount(), mTreeDisplaySettings.getNumericLocale());
                }
                aGraphics2D.drawString(numericStr, xRight - fontMetrics.stringWidth(numericStr), y);
            }
            y += regTableInfo.mRowHeight;
        }
        
        // Draw N%.
        aGraphics2D.drawString(mPercentageLabel, x, y);
        Double value = aNode.getPercentageNodeSize();
        if (value != null) {
            numericStr = null;
            if (value.isInfinite()) {
                numericStr = formatInfinite(value);
            } else if (value.isNaN()) {
                numericStr = mNaNLabel;
            } else {
                numericStr = ViewerUtil.getFormattedString(value, mTreeDisplaySettings.getPrecisionPercent(), mTreeDisplaySettings.getNumericLocale());
            }
            aGraphics2D.drawString(numericStr, xRight - fontMetrics.stringWidth(numericStr), y);
        }
        y += regTableInfo.mRowHeight;

        // Draw Predicted.
        aGraphics2D.drawString(mPredictedLabel, x, y);
        value = aNode.getPredicted();
        if (value != null) {
            numericStr = null;
            if (value.isInfinite()) {
                numericStr = formatInfinite(value);
            } else if (value.isNaN()) {
                numericStr = mNaNLabel;
            } else {
                //Formatting date target accordingly.
                numericStr = LabelFormatter.formatDateDuration(value, mTreeDisplaySettings, mTargetVarName);
            }
            aGraphics2D.drawString(numericStr, xRight - fontMetrics.stringWidth(numericStr), y);
        }

        // The paint in use before this method is restored, so the colour chosen for this node's
        // text does not carry over to later drawing on the same Graphics2D.
        aGraphics2D.setPaint(originalColor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAnyInfiniteOrNaNValue(ITreeNode aNode) {

        if (aNode == null) {
            throw new TreeRendererException("isAnyInfiniteValue()", null);
        }

        // Get the options for the tree.
        ITreeCustomSettings treeCustomSettings = mTreeDisplaySettings.getCustomSettings();
        
        // Get the regression statistics for this node.
        IRegInfo regInfo = aNode.getRegInfo();
        Double statistic = null;
        
        // The flags are refreshed here as well, which also updates what the next redraw uses.
        mShowMean = treeCustomSettings.getMeanDisplayState();
        mShowStdDev = treeCustomSettings.getStdDevDisplayState();
        mShowEffect = treeCustomSettings.getEffectDisplayState();

        // Check node size for infinity or NaN.
        Double value = aNode.getNodeSize();
        // Node size, percentage and prediction are always checked, because their rows are always
        // measured. Mean, standard deviation and effect count only when their row is shown.
        if (value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        // Check percent for infinity or NaN.
        value = aNode.getPercentageNodeSize();
        if (value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        // Check predicted for infinity or NaN.
        value = aNode.getPredicted();
        if (value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        //Check mean interval width and verify it is Nan or infinite
        statistic = regInfo != null ? regInfo.getMean() : null;
        if (mShowMean && statistic != null && (statistic.isInfinite() || statistic.isNaN())) {
            return true;
        }
        
        //Check standard deviation and verify it is Nan or infinite
        statistic = regInfo != null ? regInfo.getStdDev() : null;
        if (mShowStdDev && statistic != null && (statistic.isInfinite() || statistic.isNaN())) {
            return true;
        }

        //Check effect and verify it is Nan or infinite
        statistic = regInfo != null ? regInfo.getEffect() : null;
        if (mShowEffect && statistic != null && (statistic.isInfinite() || statistic.isNaN())) {
            return true;
        }

        return false;
    }
}

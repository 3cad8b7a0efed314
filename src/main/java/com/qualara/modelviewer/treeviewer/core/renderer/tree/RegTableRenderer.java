package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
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
import java.text.DecimalFormat;

class RegTableRenderer extends ATableRenderer {

    /** Node size (N) label. */
    private String mNLabel;

    /** Percentage label. */
    private String mPercentageLabel;

    /** Predicted label. */
    private String mPredictedLabel;

    /** Mean label. */
    private String mMeanLabel;

    /** Standard deviation label. */
    private String mStdDevLabel;

    /** Effect size label. */
    private String mEffectLabel;

    /**
     * Indicator whether Mean should be displayed. The value is retrieved from
     * the tree custom settings.
     */
    private boolean mShowMean;

    /**
     * Indicator whether Standard Deviation should be displayed. The value is
     * retrieved from the tree custom settings.
     */
    private boolean mShowStdDev;

    /**
     * Indicator whether Effect Size should be displayed. The value is retrieved
     * from the tree custom settings.
     */
    private boolean mShowEffect;

    /**
     * Decimal format to be used for predicted values.
     */
    private DecimalFormat mDecimalFormatPredicted = new DecimalFormat();

    /**
     * Decimal format to be used for mean.
     */
    private DecimalFormat mDecimalFormatMean = new DecimalFormat();

    /**
     * Decimal format to be used for standard deviation.
     */
    private DecimalFormat mDecimalFormatStdDev = new DecimalFormat();

    /**
     * Decimal format to be used for effect size.
     */
    private DecimalFormat mDecimalFormatEffect = new DecimalFormat();

    /**
     * Constructor.
     *
     * @param treeModel
     *            the tree model
     * @param treeDisplaySettings
     *            the display settings for the tree table
     */
    RegTableRenderer(ITreeModel treeModel,
            TreeDisplaySettings treeDisplaySettings) {
        super(treeModel, treeDisplaySettings);
        mNLabel = TVUtil.getString(mResourceBundle, "IDS_N");
        mPercentageLabel = TVUtil.getString(mResourceBundle, "IDS_PERCENT");
        mPredictedLabel = TVUtil.getString(mResourceBundle,
                "IDS_REG_PREDICTED");
        mMeanLabel = TVUtil.getString(mResourceBundle, "IDS_REG_MEAN");
        mStdDevLabel = TVUtil.getString(mResourceBundle, "IDS_REG_STDDEV");
        mEffectLabel = TVUtil.getString(mResourceBundle, "IDS_REG_EFFECT");

        // The formats for predicted value, mean and standard deviation are built once from the
        // root's values and then shared by every node. This keeps each statistic at the same
        // precision across the whole tree. When a root value is null, the plain default
        // DecimalFormat is kept instead.
        ITreeNode root = treeModel.getRoot();
        if (root.getPredicted() != null) {
            mDecimalFormatPredicted = ViewerUtil.getDecimalFormat(
                    mTreeDisplaySettings.getPrecisionPredicted(),
                    root.getPredicted(), treeDisplaySettings.getNumericLocale());
        }

        IRegInfo regInfo = root.getRegInfo();

        if (regInfo != null && regInfo.getMean() != null) {
            mDecimalFormatMean = ViewerUtil
                    .getDecimalFormat(
                            mTreeDisplaySettings.getPrecisionMean(),
                            regInfo.getMean(), treeDisplaySettings
                                    .getNumericLocale());
        }

        if (regInfo != null && regInfo.getStdDev() != null) {
            mDecimalFormatStdDev = ViewerUtil
                    .getDecimalFormat(
                            mTreeDisplaySettings.getPrecisionStdDev(),
                            regInfo.getStdDev(), treeDisplaySettings
                                    .getNumericLocale());
        }

        // The effect format is taken from the first child's effect value, not from the root's.
        // When the root has no child or the child has no effect, the default DecimalFormat from
        // the field initializer stays in use.
        ITreeNode childNode = root.getChild(0); // get any child node
        if (childNode != null) {
            IRegInfo childRegInfo = childNode.getRegInfo();

            if (childRegInfo != null) {
                if (childRegInfo.getEffect() != null) {

                    mDecimalFormatEffect = ViewerUtil.getDecimalFormat(
                            mTreeDisplaySettings.getPrecisionEffect(),
                            childRegInfo.getEffect(), treeDisplaySettings
                                    .getNumericLocale());
                }
            }
        }

    }

    /**
     * Calculates the dimension of the specified table in an absolute (pixel)
     * measure. In addition, it stores the row height, margin width, label
     * width and value column widths in the table info object.
     *
     * @param node
     *            tree node whose size will be rendered
     * @param tableInfo
     *            table info object
     * @param fontMetrics
     *            Provides information about the rendering of a particular font
     *            on a particular screen.
     * @param fontRenderContext
     *            The FontRenderContext class has the information that LineMetrics and TextLayout need to correctly measure text.
     * @return dimension of the table in pixels
     * @throws TreeRendererException
     *             General error during the creation of the table.
     */
    @Override
    public Dimension getSize(ITreeNode node, ATableInfo tableInfo,
            FontMetrics fontMetrics, FontRenderContext fontRenderContext) {
        // Any null argument ends in a TreeRendererException instead of returning a size.
        if (node != null && tableInfo != null && fontMetrics != null) {

            Dimension dimension = new Dimension();
            RegTableInfo regTableInfo = null;

            regTableInfo = (RegTableInfo) tableInfo;
            if (regTableInfo == null) {
                throw new TreeRendererException("getSize()", null);
            }

            ITreeCustomSettings treeCustomSettings =
              mTreeDisplaySettings.getCustomSettings();

            // initialize member variables of type boolean
            mShowMean = treeCustomSettings.getMeanDisplayState();
            mShowStdDev = treeCustomSettings.getStdDevDisplayState();
            mShowEffect = treeCustomSettings.getEffectDisplayState();

            regTableInfo.mRowHeight = fontMetrics.getHeight();
            // One gap is twice the pixel width of the margin string. The same gap is used on both
            // sides of the label column and after the values.
            regTableInfo.mMarginWidth = fontMetrics
                    .stringWidth(mMargin) * 2;

            // get labels width
            String maxLabel;
            // The search starts from an empty string, so the result is the widest of the labels
            // that are shown. Labels for hidden rows do not widen the column.
            maxLabel = TVUtil.findBiggerString(new String(), mNLabel, fontMetrics);
            maxLabel = TVUtil.findBiggerString(maxLabel, mPercentageLabel,
                    fontMetrics);
            maxLabel = TVUtil.findBiggerString(maxLabel, mPredictedLabel,
                    fontMetrics);
            if (mShowMean) {
                maxLabel = TVUtil.findBiggerString(maxLabel, mMeanLabel,
                        fontMetrics);
            }
            if (mShowStdDev) {
                maxLabel = TVUtil.findBiggerString(maxLabel, mStdDevLabel,
                        fontMetrics);
            }
            if (mShowEffect) {
                maxLabel =
                        TVUtil.findBiggerString(maxLabel, mEffectLabel,
                                fontMetrics);
            }

            // Defense programming
            if (maxLabel == null) {
                throw new TreeRendererException("getSize()", null);
            }
            regTableInfo.mLabelWidth = fontMetrics.stringWidth(maxLabel);

            // get right width
            String maxBeforeDecimalValue = new String();
            String maxFromDecimalValue = new String();

            // Values Loop section
            String formattedString = new String();

            // Get node size
            Double valueDouble = null;
            valueDouble = node.getNodeSize();
            if (valueDouble != null) {
                formattedString = null;
                // Infinite node sizes are formatted with formatInfinite; finite ones use the count
                // precision.
                if (valueDouble.isInfinite()) {
                    formattedString = formatInfinite(valueDouble);
                } else {
                    formattedString = ViewerUtil.getFormattedString(valueDouble,
                            mTreeDisplaySettings.getPrecisionCount(),
                            mTreeDisplaySettings.getNumericLocale());
                }
                // Each value is split at the locale's decimal separator, and the widest part on
                // each side is measured separately. Column width then fits the longest integer
                // part plus the longest fraction, even when they come from different rows.
                maxBeforeDecimalValue = TVUtil.findBiggerString(
                    maxBeforeDecimalValue,
                    TVUtil.getBeforeDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()), fontMetrics);
                maxFromDecimalValue = TVUtil.findBiggerString(
                    maxFromDecimalValue,
                    TVUtil.getFromDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()), fontMetrics);
            }

            // Get Percentage
            valueDouble = node.getPercentageNodeSize();
            if (valueDouble != null) {
                formattedString = new String();
                if (valueDouble.isInfinite()) {
                    formattedString = formatInfinite(valueDouble);
                } else {
                    if (valueDouble.isNaN()) {
                        // NaN gets its own label here. Infinite values are formatted by
                        // formatInfinite before any number formatting is tried.
                        formattedString = mNaNLabel;
                    } else {
                        formattedString = ViewerUtil.getFormattedString(
                                            valueDouble,
                                            mTreeDisplaySettings.
                                                getPrecisionPercent(),
                                            mTreeDisplaySettings.
                                                getNumericLocale());
                    }
                }
                maxBeforeDecimalValue = TVUtil.findBiggerString(
                    maxBeforeDecimalValue,
                    TVUtil.getBeforeDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()), fontMetrics);
                maxFromDecimalValue = TVUtil.findBiggerString(
                    maxFromDecimalValue,
                    TVUtil.getFromDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()), fontMetrics);
            }

            // Get Predicted
            valueDouble = node.getPredicted();
            if (valueDouble != null) {
                formattedString = formatStatistics(valueDouble,
                        mDecimalFormatPredicted);

                maxBeforeDecimalValue = TVUtil.findBiggerString(
                    maxBeforeDecimalValue,
                    TVUtil.getBeforeDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()), fontMetrics);
                maxFromDecimalValue = TVUtil.findBiggerString(
                    maxFromDecimalValue,
                    TVUtil.getFromDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()), fontMetrics);
            }

            // With no regression info, only record count, percentage and predicted value affect
            // the width. Hidden statistics are skipped as well.
            IRegInfo regInfo = node.getRegInfo();
            // regInfo may be null, in which case nothing is shown for
            // regression.
            if (regInfo != null) {

                // Get Mean
                Double meanValue = regInfo.getMean();
                valueDouble = meanValue;

                if (mShowMean && valueDouble != null) {
                    formattedString = formatStatistics(valueDouble,
                            mDecimalFormatMean);

                    maxBeforeDecimalValue = TVUtil.findBiggerString(
                        maxBeforeDecimalValue,
                        TVUtil.getBeforeDecimal(formattedString,
                            mTreeDisplaySettings.getNumericLocale()),
                            fontMetrics);
                    maxFromDecimalValue = TVUtil.findBiggerString(
                        maxFromDecimalValue,
                        TVUtil.getFromDecimal(formattedString,
                            mTreeDisplaySettings.getNumericLocale()),
                            fontMetrics);
                }

                // Get StdDev
                valueDouble = regInfo.getStdDev();
                if (mShowStdDev && valueDouble != null) {
                    formattedString = formatStatistics(valueDouble,
                            mDecimalFormatStdDev);

                    maxBeforeDecimalValue = TVUtil.findBiggerString(
                        maxBeforeDecimalValue,
                        TVUtil.getBeforeDecimal(formattedString,
                            mTreeDisplaySettings.getNumericLocale()),
                            fontMetrics);
                    maxFromDecimalValue = TVUtil.findBiggerString(
                        maxFromDecimalValue,
                        TVUtil.getFromDecimal(formattedString,
                            mTreeDisplaySettings.getNumericLocale()),
                            fontMetrics);
                }

                // Get Effect
                if (mShowEffect) {
                    valueDouble = regInfo.getEffect();
                    // The effect row takes part in the width even when the node has no effect, as
                    // long as it has a mean. The column is then sized as if the mean were printed
                    // with the effect format.
                    if ((valueDouble != null) || (meanValue != null)) {
                        if (valueDouble == null) {
                            // size the column using the mean instead
                            valueDouble = meanValue;
                        }
                        formattedString = formatStatistics(valueDouble,
                                mDecimalFormatEffect);

                        maxBeforeDecimalValue = TVUtil.findBiggerString(
                            maxBeforeDecimalValue,
                            TVUtil.getBeforeDecimal(formattedString,
                                mTreeDisplaySettings.getNumericLocale()),
                                fontMetrics);
                        maxFromDecimalValue = TVUtil.findBiggerString(
                            maxFromDecimalValue,
                            TVUtil.getFromDecimal(formattedString,
                                mTreeDisplaySettings.getNumericLocale()),
                                fontMetrics);
                    }
                }
            }
            // End Values Loop Section

            regTableInfo.mBeforeDecimalWidth = fontMetrics
                    .stringWidth(maxBeforeDecimalValue);

            regTableInfo.mFromDecimalWidth = fontMetrics
                    .stringWidth(maxFromDecimalValue);

            // sum up width sizes of all elements
            dimension.width =
                getLeftMargin() + regTableInfo.mMarginWidth
                    + regTableInfo.mLabelWidth + regTableInfo.mMarginWidth
                    + regTableInfo.mBeforeDecimalWidth
                    + regTableInfo.mFromDecimalWidth
                    + regTableInfo.mMarginWidth + getRightMargin();

            // sum up heights of all elements
            boolean nodeDisplayItemRecordCountState =
                treeCustomSettings.getNodeDisplayItems().
                    getRecordCountDisplayState();

            // Percentage and predicted value always take one row each; record count, mean,
            // standard deviation and effect add a row only when shown. The maximum descent is
            // added so descenders on the last row stay inside the table. Example: row height 15,
            // record count and mean shown, the others hidden, gives top margin + 15 + 15 + 15 + 15
            // + descent + bottom margin.
            dimension.height =
                getTopMargin()
                 + ((nodeDisplayItemRecordCountState) ? regTableInfo.mRowHeight : 0)
                + regTableInfo.mRowHeight + regTableInfo.mRowHeight
                + ((mShowMean) ? regTableInfo.mRowHeight : 0)
                + ((mShowStdDev) ? regTableInfo.mRowHeight : 0)
                + ((mShowEffect) ? regTableInfo.mRowHeight : 0)
                + fontMetrics.getMaxDescent() + getBottomMargin();
            return dimension;
        } // END defense programming
        else {
            throw new TreeRendererException("getSize()", null);
        }

    }

    /**
     * Draws the regression table from the given corner point. The width and
     * height has to be calculated in a previous step in order to get accurate
     * values. This method is only responsible for the rendering of the table,
     * where every graphical property and action should be previously set.
     *
     * @param node
     *            tree node data whose statistics will be rendered
     * @param tableInfo
     *            table renderer object
     * @param lowerLeftCorner
     *            position of the table corner
     * @param graphics
     *            graphics context to draw on
     * @throws TreeRendererException
     *             General error during the drawing of the table.
     */
    @Override
    public void redraw(ITreeNode node, ATableInfo tableInfo,
            Point lowerLeftCorner, Graphics2D graphics) {
        // Any null argument ends in a TreeRendererException and nothing is drawn.
        if (node != null && tableInfo != null && lowerLeftCorner != null
                && graphics != null) {
            RegTableInfo regTableInfo = (RegTableInfo) tableInfo;

            if (regTableInfo == null) {
                throw new TreeRendererException("getSize()", null);
            }
            // Initialize useful variables
            FontMetrics fontMetrics = graphics.getFontMetrics();
            // The paint is saved here and put back at the end, so the text colour chosen below
            // does not carry over to later drawing on the same graphics context.
            Paint initialPaint = graphics.getPaint();

            // Set the color
            INodeDisplaySettings nodeDisplaySettings =
                mTreeDisplaySettings.getNodeDisplaySettings(node.getId());
            // The node's own text colour wins. Otherwise the interior node text colour is used,
            // and failing that the tree colour.
            if ((nodeDisplaySettings != null) && (nodeDisplaySettings.getNodeTextColor() != null)) {
                graphics.setColor(nodeDisplaySettings.getNodeTextColor());
            } else {
                // fall back to interior node text color
                Color textColor = mTreeDisplaySettings.
                    getInteriorNodeTextColor();
                if (textColor == null) {
                    // fallback to tree color
                    textColor = mTreeDisplaySettings.getTreeColor();
                }
                graphics.setColor(textColor);
            }

            int labelPositionX = lowerLeftCorner.x + getLeftMargin()
                    + regTableInfo.mMarginWidth;
            int valuesBeforeDecimalX = labelPositionX
                    + regTableInfo.mLabelWidth + regTableInfo.mMarginWidth;

            int valuesFromDecimalX = valuesBeforeDecimalX
                    + regTableInfo.mBeforeDecimalWidth;
            // The first baseline sits one maximum ascent below the top margin. Every later row
            // moves down by one row height, matching the height summed in getSize.
            int labelPositionY = lowerLeftCorner.y + getTopMargin()
                    + fontMetrics.getMaxAscent();

            IRegInfo regInfo = node.getRegInfo();

            // begin drawing section

            // Draw Mean
            if (mShowMean) {
                graphics.drawString(mMeanLabel, labelPositionX,
                        labelPositionY);

                Double valueDouble = null;
                if (regInfo != null) {
                    valueDouble = regInfo.getMean();
                }
                if (valueDouble != null) {
                    String formattedString = formatStatistics(valueDouble,
                            mDecimalFormatMean);
                    String beforeDecimalText = TVUtil.getBeforeDecimal(
                        formattedString, mTreeDisplaySettings.
                            getNumericLocale());
                    // The integer part is right-aligned against the end of the before-decimal
                    // column, and the fraction starts at a fixed x. This lines up the decimal
                    // separators of all rows. Example: column 30 px wide, text 18 px wide, so the
                    // text starts 12 px into the column.
                    graphics.drawString(beforeDecimalText,
                        valuesBeforeDecimalX
                            + regTableInfo.mBeforeDecimalWidth
                            - fontMetrics.stringWidth(beforeDecimalText),
                        labelPositionY);
                    graphics.drawString(TVUtil.getFromDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()),
                        valuesFromDecimalX, labelPositionY);
                }
                // update next position
                labelPositionY += regTableInfo.mRowHeight;
            }

            // Draw StdDev
            if (mShowStdDev) {
                graphics.drawString(mStdDevLabel, labelPositionX,
                        labelPositionY);

                Double valueDouble = null;
                if (regInfo != null) {
                    valueDouble = regInfo.getStdDev();
                }
                if (valueDouble != null) {
                    String formattedString = formatStatistics(valueDouble,
                            mDecimalFormatStdDev);
                    String beforeDecimalText = TVUtil.getBeforeDecimal(
                        formattedString, mTreeDisplaySettings.
                            getNumericLocale());
                    graphics.drawString(beforeDecimalText,
                        valuesBeforeDecimalX
                            + regTableInfo.mBeforeDecimalWidth
                            - fontMetrics.stringWidth(beforeDecimalText),
                        labelPositionY);
                    graphics.drawString(TVUtil.getFromDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()),
                        valuesFromDecimalX, labelPositionY);
                }
                // update next position
                labelPositionY += regTableInfo.mRowHeight;
            }

            // Draw Effect
            if (mShowEffect) {
                graphics.drawString(mEffectLabel, labelPositionX,
                        labelPositionY);
                Double valueDouble = null;
                if (regInfo != null) {
                    valueDouble = regInfo.getEffect();
                }
                if (valueDouble != null) {
                    String formattedString = formatStatistics(valueDouble,
                            mDecimalFormatEffect);
                    String beforeDecimalText = TVUtil.getBeforeDecimal(
                        formattedString, mTreeDisplaySettings.
                            getNumericLocale());
                    graphics.drawString(beforeDecimalText,
                        valuesBeforeDecimalX
                            + regTableInfo.mBeforeDecimalWidth
                            - fontMetrics.stringWidth(beforeDecimalText),
                        labelPositionY);
                    graphics.drawString(TVUtil.getFromDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()),
                        valuesFromDecimalX, labelPositionY);
                }
                // update next position
                labelPositionY += regTableInfo.mRowHeight;
            }

            // Draw node size

            if (mTreeDisplaySettings.getCustomSettings().
                    getNodeDisplayItems().getRecordCountDisplayState()) {
                graphics.drawString(mNLabel, labelPositionX,
                        labelPositionY);

                Double valueDouble = null;
                valueDouble = node.getNodeSize();
                if (valueDouble != null) {
                    String formattedString = null;
                    if (valueDouble.isInfinite()) {
                        formattedString = formatInfinite(valueDouble);
                    } else {

                        formattedString = ViewerUtil.getFormattedString(
                                            valueDouble,
                                            mTreeDisplaySettings.
                                                getPrecisionCount(),
                                            mTreeDisplaySettings.
                                                getNumericLocale());

                    }
                    String beforeDecimalText = TVUtil.getBeforeDecimal(
                        formattedString, mTreeDisplaySettings.
                            getNumericLocale());
                    graphics.drawString(beforeDecimalText,
                        valuesBeforeDecimalX
                            + regTableInfo.mBeforeDecimalWidth
                            - fontMetrics.stringWidth(beforeDecimalText),
                        labelPositionY);
                    graphics.drawString(TVUtil.getFromDecimal(formattedString,
                        mTreeDisplaySettings.getNumericLocale()),
                        valuesFromDecimalX, labelPositionY);
                }
                // update next position
                labelPositionY += regTableInfo.mRowHeight;
            }

            // Draw percentage
            graphics.drawString(mPercentageLabel, labelPositionX,
                    labelPositionY);

            Double valueDouble = null;
            valueDouble = node.getPercentageNodeSize();
            if (valueDouble != null) {
                String formattedString = null;
                if (valueDouble.isInfinite()) {
                    formattedString = formatInfinite(valueDouble);
                } else {
                    if (valueDouble.isNaN()) {
                        formattedString = mNaNLabel;
                    } else {
                        formattedString = ViewerUtil.getFormattedString(
                                            valueDouble,
                                            mTreeDisplaySettings.
                                                getPrecisionPercent(),
                                            mTreeDisplaySettings.
                                                getNumericLocale());
                    }
                }
                String beforeDecimalText = TVUtil.getBeforeDecimal(
                    formattedString, mTreeDisplaySettings.getNumericLocale());
                graphics.drawString(beforeDecimalText, valuesBeforeDecimalX
                    + regTableInfo.mBeforeDecimalWidth
                    - fontMetrics.stringWidth(beforeDecimalText),
                    labelPositionY);
                graphics.drawString(TVUtil.getFromDecimal(formattedString,
                    mTreeDisplaySettings.getNumericLocale()),
                    valuesFromDecimalX, labelPositionY);
            }
            // update next position
            labelPositionY += regTableInfo.mRowHeight;

            // Draw Predicted
            graphics.drawString(mPredictedLabel, labelPositionX, labelPositionY);

            valueDouble = node.getPredicted();
            if (valueDouble != null) {
                String formattedString = formatStatistics(valueDouble,
                        mDecimalFormatPredicted);
                String beforeDecimalText = TVUtil.getBeforeDecimal(
                    formattedString, mTreeDisplaySettings.getNumericLocale());
                graphics.drawString(beforeDecimalText, valuesBeforeDecimalX
                    + regTableInfo.mBeforeDecimalWidth
                    - fontMetrics.stringWidth(beforeDecimalText),
                    labelPositionY);
                graphics.drawString(TVUtil.getFromDecimal(formattedString,
                    mTreeDisplaySettings.getNumericLocale()),
                    valuesFromDecimalX, labelPositionY);
            }

            graphics.setPaint(initialPaint);
        } else {
            throw new TreeRendererException("redraw()", null);
        }
    }

    /**
     * Indicates if any of the regression statistics to be shown within the regression
     * table has an infinite or NaN as value.
     *
     * @param node
     *                  tree node data get data
     *
     * @return True, if any of the regression statistics has an infinite or NaN as value.
     * @throws TreeRendererException
     *             General error during the rendering of the tree or when a null value is
     *             received.
     */
    @Override
    public boolean isAnyInfiniteOrNaNValue(ITreeNode node) {

        // A null node is rejected rather than treated as having no such values.
        if (node == null) {
            throw new TreeRendererException("isAnyInfiniteValue()", null);
        }

        ITreeCustomSettings treeCustomSettings =
          mTreeDisplaySettings.getCustomSettings();
        IRegInfo regInfo = node.getRegInfo();

        // initialize member variables of type boolean
        mShowMean = treeCustomSettings.getMeanDisplayState();
        mShowStdDev = treeCustomSettings.getStdDevDisplayState();
        mShowEffect = treeCustomSettings.getEffectDisplayState();

        // check if N has an infinite or NaN value
        Double value = node.getNodeSize();
        if (value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        // check if percentage node size has an infinite or NaN value
        value = node.getPercentageNodeSize();
        if (value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        // check if predicted value is an infinite or NaN
        value = node.getPredicted();
        if (value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        // check if mean is an infinite or NaN
        value = regInfo != null ? regInfo.getMean() : null;
        if (mShowMean && value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        // check if standard deviation is an infinite or NaN
        value = regInfo != null ? regInfo.getStdDev() : null;
        if (mShowStdDev && value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        // check if effect is an infinite or NaN
        value = regInfo != null ? regInfo.getEffect() : null;
        if (mShowEffect && value != null && (value.isInfinite() || value.isNaN())) {
            return true;
        }

        // False when none of the checked values is infinite or NaN, including when all of them are
        // null.
        return false;
    }

    /**
     * Formats a statistics value.
     *
     * @param valueDouble   value to format into String.
     * @param format        statistics value decimal format.
     *
     * @return Formatted value.
     */
    private String formatStatistics(Double valueDouble, DecimalFormat format) {
        // A null value gives an empty string, which measures as zero width and draws nothing.
        String formattedString = new String();

        if (valueDouble != null) {
            if (valueDouble.isInfinite()) {
                formattedString = formatInfinite(valueDouble);
            } else {
                if (valueDouble.isNaN()) {
                    formattedString = mNaNLabel;
                } else {

                    // Try currency formatting for the target first.
                    String targetName = mTreeModel.getMetadata().getTarget().getName();
                    formattedString = LabelFormatter.formatCurrency(valueDouble, mTreeDisplaySettings, targetName);

                    // Fall back to regular decimal formatting when no currency
                    // formatting applies.
                    if (formattedString == null) {
                        formattedString = ViewerUtil.
                                          getFormattedStringWithDecimalFormat(
                                              valueDouble, format);
                    }
                }
            }
        }

        return formattedString;
    }
}

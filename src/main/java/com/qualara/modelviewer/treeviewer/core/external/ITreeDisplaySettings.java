package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * <p>Title: ITreeDisplaySettings</p>
 * <p>Description: Tree Display Settings</p>
 */
public interface ITreeDisplaySettings  {

	/**
	 * Table View of tree. <br>
	 */
	public static final byte TV_TABLE = 1;

	/**
	 * Graphical View of Tree. <br>
	 */
	public static final byte TV_GRAPH = 2;

	/**
	 * Table View and Graphical View of tree.<br>
	 */
	public static final byte TV_BOTH = 3;

	/**
	 * Orientation causing tree nodes to be displayed top to bottom from root
	 * to child.
	 */
	public static final byte TV_TOPDOWN = 1;

	/**
	 * Orientation causing tree nodes to be displayed right to left from root to
	 * child.
	 */
	public static final byte TV_RIGHTLEFT = 2;

	/**
	 * Orientation causing tree nodes to be displayed left to right from root to
	 * child.
	 */
	public static final byte TV_LEFTRIGHT = 3;

	/**
	 * value that specifies the variable format as not known
	 */
	public static final byte TV_FORMAT_UNKNOWN = 1;

	/**
	 * value that specifies the variable as string
	 */
	public static final byte TV_FORMAT_STRING = 2;

	/**
	 * value that specifies the variable as numeric
	 */
	public static final byte TV_FORMAT_NUMERIC = 3;

	/**
	 * value that specifies the variable as date variable
	 */
	public static final byte TV_FORMAT_DATE = 4;

	/**
	 * value that specifies the variable as duration, which means duration of
	 * time like minutes, days, weeks, months, etc.
	 */
	public static final byte TV_FORMAT_DURATION = 5;
	

	/**
	 * value that specifies the variable as Currency type 
	 */
	public static final byte TV_FORMAT_CURRENCY = 6;

	/**
	 * Returns the view type for the tree to display.
	 * 
	 * @return TV_TABLE, TV_GRAPH, TV_BOTH
	 */
	public abstract byte getViewType();

	/**
	 * Sets the view type for the tree to display.
	 * 
	 * @param pValue (TV_TABLE, TV_GRAPH, TV_BOTH) Outcome in which the tree
	 *        is rendered either in table view or in graphical view or both
	 *        depending on argument.
	 * @see #getViewType
	 * @see #TV_TABLE
	 * @see #TV_GRAPH
	 * @see #TV_BOTH
	 */
	public abstract void setViewType(byte pValue);

	/**
	 * Returns the tree's layout orientation.
	 * 
	 * @return byte containing TV_TOPDOWN, TV_RIGHTLEFT, TV_LEFTRIGHT
	 */
	public abstract byte getOrientation();

	/**
	 * Sets the tree's layout orientation.
	 * 
	 * @param pValue byte containing TV_TOPDOWN, TV_RIGHTLEFT, TV_LEFTRIGHT
	 * @see #getOrientation
	 * @see #TV_TOPDOWN
	 * @see #TV_RIGHTLEFT
	 * @see #TV_LEFTRIGHT
	 */
	public abstract void setOrientation(byte pValue);

	/**
	 * Returns the <code>Paint</code> used to paint the tree's background.
	 * 
	 * @return The <code>Paint</code> used to paint the tree's background
	 *         (default is <code>Color.white</code>).
	 * @see #setTreeBkndPaint
	 * @see java.awt.Color
	 */
	public abstract Paint getTreeBkndPaint();

	/**
	 * Sets the <code>Paint</code> used to paint the tree's background.
	 * 
	 * @param pBkndPaint The <code>Paint</code> to use to paint the tree's background.
	 * @see #getTreeBkndPaint
	 * @see java.awt.Color
	 */
	public abstract void setTreeBkndPaint(Paint pBkndPaint);

	/**
	 * Sets the <code>Paint</code> object to use to paint the default node
	 * backgrounds.
	 * <p>
	 * <b>Note:</b> The nodes' backgrounds will be drawn with this paint but
	 * the nodes' background color may be different according to its row style
	 * if row style is set.
	 * 
	 * @param pBkndPaint The <code>Paint</code> to use to paint the default node
	 *        backgrounds.
	 * @see java.awt.Paint
	 * @see #getNodeBkndPaint
	 */
	public abstract void setNodeBkndPaint(Paint pBkndPaint);

	/**
	 * Returns <code>Paint</code> used to paint the <code>NodeCell</code>'s
	 * backgrounds.
	 * <p>
	 * <b>Note:</b> The nodes' backgrounds will be drawn with this paint but
	 * the background color may be different according to its row style
	 * if row style is set.
	 * 
	 * @return The <code>Paint</code> used to paint the
	 *         <code>NodeCell</code>'s backgrounds, otherwise <code>null</code>
	 *         if no paint object is set.
	 * @see java.awt.Paint
	 * @see #setNodeBkndPaint
	 */
	public abstract Paint getNodeBkndPaint();

	/**
	 * Sets the <code>Paint</code> object to use to paint the graph. i.e.
	 * the links between the parent and the child nodes.
	 * 
	 * @param pGraphPaint, a <code>null</code> value will result in
	 *        <code>Color.black</code> being the default color.
	 * @see java.awt.Paint
	 * @see #getGraphPaint
	 */
	public abstract void setGraphPaint(Paint pGraphPaint);

	/**
	 * Returns the <code>Paint</code> object to use to paint the graph,
	 * the links between the parent and child nodes.
	 * 
	 * @return The <code>Paint</code> used to paint the graph, otherwise
	 *         <code>null</code> if one has not been set.
	 * @see java.awt.Paint
	 * @see #setGraphPaint
	 */
	public abstract Paint getGraphPaint();

	/**
	 * Sets the <code>Paint</code> used to to identify a target category by a
	 * color.
	 * 
	 * @param pTargetCategory
	 *          label of target category.
	 * @param pPaint
	 *          the <code>Paint</code> to identify a target category
	 *          (default is <code>null</code> which causes no color to result)
	 * @see #getCatPaint
	 * @see java.awt.Color
	 */
	public abstract void setCatPaint(String pTargetCategory, Paint pPaint);

	/**
	 * Returns the <code>Paint</code> used to identify a target category
	 * color.
	 * 
	 * @param pTargetCategory
	 *          The label of the target category to find the color for.
	 * @return The <code>Paint</code> color used to identify a target
	 *         category for this tree model (default is
	 *         <code>Color.black</code>).
	 * @see #setCatPaint
	 * @see java.awt.Color
	 */
	public abstract Paint getCatPaint(String pTargetCategory);

	/**
	 * Sets the zoom factor for the tree. eg 75, 100, 150.
	 * 
	 * @param pZoomFactor
	 *          the zoom factor as a percent. eg 75 is 75%.
	 * @see #getZoomFactor
	 */
	public abstract void setZoomFactor(int pZoomFactor);

	/**
	 * Returns the zoom factor for the tree. eg. 75 indicates 75%.
	 * 
	 * @return The tree's zoom factor <code>int</code>.
	 * @see #setZoomFactor
	 */
	public abstract int getZoomFactor();

	/**
	 * Returns the <code>ITreeCustomSettings</code> object.<br>
	 * The tree display settings used by the renderer.
	 * 
	 * @return The <code>ITreeCustomSettings</code> object.
	 * @see ITreeCustomSettings
	 */
	public ITreeCustomSettings getCustomSettings();

	/**
	 * Returns the <code>ITreeDateSettings</code> object.<br>
	 * 
	 * @return The <code>ITreeDateSettings</code> object.
	 * @see ITreeDateSettings
	 */
	public ITreeDateSettings getDateSettings();

	/**
	 * Sets the default <code>Font</code> to use to paint a node's text.
	 * 
	 * @param pFont
	 *          the <code>Font</code> to use
	 */
	public void setFont(Font pFont);

	/**
	 * Returns the <code>Font</code> used to paint a node's text.
	 * 
	 * @return The <code>Font</code> used to paint a node's text.
	 * @see #setFont
	 */
	public Font getFont();

	/**
	 * Sets the <code>Font</code> used to paint node's legend's text.
	 * 
	 * @param pFont
	 *          the <code>Font</code> to use
	 */
	public void setLegendFont(Font pFont);

	/**
	 * Returns the <code>Font</code> used to paint node's legend's text.
	 * 
	 * @return The <code>Font</code> used to paint the node's legend's text.
	 * @see #setLegendFont
	 */
	public Font getLegendFont();

	/**
	 * Sets whether the legend's border is to be drawn.
	 * 
	 * @param newVal
	 *          If <code>true</code>, the legend's border will be drawn.
	 * @see #getDrawLegendBorder
	 */
	public void setDrawLegendBorder(boolean newVal);

	/**
	 * Returns if the legend's border is to be drawn.
	 * 
	 * @return <code>true</code> if the legend's border is to be drawn.
	 * @see #setDrawLegendBorder
	 */
	public boolean getDrawLegendBorder();

	/**
	 * Sets the style that lines are drawn for a link.
	 * 
	 * @param pStroke
	 *          A <code>BasicStroke</code> object.
	 * @see java.awt.BasicStroke
	 * @see #getBasicStroke
	 */
	public void setBasicStroke(BasicStroke pStroke);

	/**
	 * Returns the <code>BasicStroke</code> that describes lines drawn for a
	 * link.
	 * 
	 * @return The <code>BasicStroke</code> that describes the lines drawn for
	 *         a link.
	 * @see java.awt.BasicStroke
	 * @see #setBasicStroke
	 */
	public BasicStroke getBasicStroke();

	/**
	 * Sets the <code>Color</code> for a tree's outline.
	 * 
	 * @param pColor
	 *          Color
	 * @see java.awt.Color
	 * @see #getTreeColor
	 */
	public abstract void setTreeColor(Color pColor);

	/**
	 * Returns the <code>Color</code> for a tree's outline.
	 * 
	 * @return the <code>Color</code> for a tree's outline.
	 * @see java.awt.Color
	 * @see #setTreeColor
	 */
	public abstract Color getTreeColor();

	/**
	 * Sets the <code>Color</code> for the interior node's text.
	 * 
	 * @param pColor
	 *          the <code>Color</code> of the interior node's text
	 * @see java.awt.Color
	 * @see #getInteriorNodeTextColor
	 */
	public abstract void setInteriorNodeTextColor(Color pColor);

	/**
	 * Returns the <code>Color</code> for the interior node's text.
	 * 
	 * @return The <code>Color</code> for the interior node's text.
	 * @see java.awt.Color
	 * @see #setInteriorNodeTextColor
	 */
	public abstract Color getInteriorNodeTextColor();

	/**
	 * Sets the <code>Color</code> for the exterior node's text.
	 * 
	 * @param pColor
	 *          the <code>Color</code> of the exterior node's text
	 * @see java.awt.Color
	 * @see #getExteriorNodeTextColor
	 */
	public abstract void setExteriorNodeTextColor(Color pColor);

	/**
	 * Returns the <code>Color</code> for the leaf node's text.
	 * 
	 * @return The <code>Color</code> for the leaf node's text.
	 * @see java.awt.Color
	 * @see #setExteriorNodeTextColor
	 */
	public abstract Color getExteriorNodeTextColor();

	/**
	 * Sets the <code>Color</code> for the interior/ exterior node's border.
	 * 
	 * @param pColor
	 *          the <code>Color</code> of the node's border
	 * @see java.awt.Color
	 * @see #getNodeBorderColor
	 */
	public abstract void setNodeBorderColor(Color pColor);

	/**
	 * Returns the <code>Color</code> for the interior/ exterior node's border.
	 * 
	 * @return The <code>Color</code> for the node's border.
	 * @see java.awt.Color
	 * @see #setNodeBorderColor
	 */
	public abstract Color getNodeBorderColor();

	/**
	 * Returns the <code>Color</code> for the links between the parent and
	 * child nodes.
	 * 
	 * @return the <code>Color</code> for the link
	 * @see java.awt.Color
	 * @see #setLinkColor
	 */
	public abstract Color getLinkColor();

	/**
	 * Sets the <code>Color</code> for the links between the parent and
	 * child nodes.
	 * 
	 * @param pColor
	 *          the <code>Color</code> for the link
	 * @see java.awt.Color
	 * @see #getLinkColor
	 */
	public abstract void setLinkColor(Color pColor);

	/**
	 * Sets the highlight paint for the dominant category in nodes if the
	 * statistics for the dominant category is enabled
	 * ({@link ITreeCustomSettings})
	 * 
	 * @param pPaint
	 *          <code>Paint</code> object specifying the highlight color.
	 * @see #getDominantCategoryHighlightPaint
	 * @see #setCatPaint
	 * @see ITreeCustomSettings
	 */
	public void setDominantCategoryHighlightPaint(Paint pPaint);

	/**
	 * Returns the <code>Paint</code> object specifying the highlight color
	 * for the dominant category in nodes if the statistics for the dominant
	 * category is enabled ({@link ITreeCustomSettings}).
	 * 
	 * @return the highlight paint for the dominant category in nodes if the
	 *         statistics for the dominant category is enabled The default
	 *         highlight color is Color.yellow.
	 * @see #setDominantCategoryHighlightPaint
	 * @see #getCatPaint
	 * @see ITreeCustomSettings
	 */
	public Paint getDominantCategoryHighlightPaint();

	// -------------------------------------------------------------------------------------------
	// NUMERIC DISPLAY METHODS
	// -------------------------------------------------------------------------------------------

	/**
	 * Set the precision to use when displaying the predictor statistics (mean,
	 * stdDev) .
	 * <p>
	 * <b>Note:</b>The precision is the maximum number of decimals (digits on the right
	 * side of the decimal separator).
	 * 
	 * @param pNewValue the new precision to display the numbers to.
	 * @see #getPrecisionPredictorStatistics
	 * @see #setPrecisionPredictorStatistics(String,int)
	 */
	public void setPrecisionPredictorStatistics(int pNewValue);

	/**
	 * Set the precision to use when displaying the predictor statistics (mean,
	 * stdDev) of one predictor.
	 * <p>
	 * <b>Note:</b>The precision is the maximum number of decimals (digits on the right
	 * side of the decimal separator).
	 * 
	 * @param pPredictorName,
	 *          the name of the predictor we're modifying the display of mean
	 *          and stdDev
	 * @param pNewValue the new precision to display the numbers to.
	 * @see #getPrecisionPredictorStatistics
	 * @see #setPrecisionPredictorStatistics(int)
	 */
	public void setPrecisionPredictorStatistics(String pPredictorName, int pNewValue);

	/**
	 * Returns the precision of the number of decimals that will be
	 * displayed for the predictor statistics (mean
	 * and stdDev) column(s).
	 * 
	 * @return the precision of the number of decimals that will be displayed
	 *         for the numeric predictor statistics defined in general.
	 * @see #setPrecisionPredictorStatistics(int)
	 * @see #getPrecisionPredictorStatistics(String)
	 */
	public int getPrecisionPredictorStatistics();

	/**
	 * Returns the Integer value that indicates the precision of the predictor
	 * statistics (mean, stdDev).
	 * 
	 * @param predictorName
	 * @return The Integer value that is the precision of the predictor
	 *         statistics values, or null if the user didn't specify a value
	 *         for the predictor statistics of this particular predictor.
	 * @see #setPrecisionPredictorStatistics(String,int)
	 * @see #getPrecisionPredictorStatistics
	 */
	public Integer getPrecisionPredictorStatistics(String predictorName);

	/**
	 * Set the precision to use when displaying the predictor range.
	 * <p>
	 * <b>Note:</b>The precision is the maximum number of decimals (digits on the right
	 * side of the decimal separator).
	 * 
	 * @param pNewValue the new precision to display the numbers to.
	 * @see #getPrecisionPredictorRange
	 * @see #setPrecisionPredictorRange(String,int)
	 */
	public void setPrecisionPredictorRange(int pNewValue);

	/**
	 * Set the precision to use when displaying the range of one predictor.
	 * <p>
	 * <b>Note:</b>The precision is the maximum number of decimals (digits on the right
	 * side of the decimal separator).
	 * 
	 * @param pPredictorName,
	 *          the name of the predictor we're modifying the display of the range
	 * @param pNewValue the new precision to display the numbers to.
	 * @see #getPrecisionPredictorRange
	 * @see #setPrecisionPredictorRange(int)
	 */
	public void setPrecisionPredictorRange(String pPredictorName, int pNewValue);

	/**
	 * Returns the precision of the number of decimals that will be
	 * displayed for the predictor range.
	 * 
	 * @return the precision of the number of decimals that will be displayed
	 *         for the predictor range defined in general.
	 * @see #setPrecisionPredictorRange(int)
	 * @see #getPrecisionPredictorRange(String)
	 */
	public int getPrecisionPredictorRange();

	/**
	 * Returns the Integer value that indicates the precision of the predictor
	 * range.
	 * 
	 * @param predictorName
	 * @return The Integer value that is the precision of the predictor
	 *         range values, or null if the user didn't specify a value
	 *         for the range of this particular predictor.
	 * @see #setPrecisionPredictorRange(String,int)
	 * @see #getPrecisionPredictorRange
	 */
	public Integer getPrecisionPredictorRange(String predictorName);

	/**
	 * Set the precision to use when displaying "percent" values. The precision
	 * is the maximum number of decimals (digits on the right side of the
	 * decimal separator).
	 * 
	 * @param newValue
	 *          the new precision to display the numbers to.
	 * @see #getPrecisionPercent
	 */
	public void setPrecisionPercent(int newValue);

	/**
	 * Returns the precision of the number of decimals that will be displayed
	 * for "percent" column(s).
	 * 
	 * @return the precision of the number of decimals that will be displayed
	 *         for the numeric columns.
	 * @see #setPrecisionPercent
	 */
	public int getPrecisionPercent();

	/**
	 * Set the precision to use when displaying predicted values. The precision is the
	 * maximum number of decimals (digits on the right side of the decimal
	 * separator).
	 * 
	 * @param newValue the new precision to display the numbers to.
	 * @see #getPrecisionPredicted
	 */
	public void setPrecisionPredicted(int newValue);

	/**
	 * Returns the precision of the number of decimals that will be displayed
	 * for predicted value column(s).
	 * 
	 * @return the precision of the number of decimals that will be displayed
	 *         for the numeric columns defined in general.
	 * @see #setPrecisionPredicted
	 */
	public int getPrecisionPredicted();

	/**
	 * Set the precision to use when displaying the mean. The precision is the
	 * maximum number of decimals (digits on the right side of the decimal
	 * separator).
	 * 
	 * @param newValue the new precision to display the numbers to.
	 * @see #getPrecisionMean
	 */
	public void setPrecisionMean(int newValue);

	/**
	 * Returns the precision of the number of decimals that will be displayed
	 * for mean column(s).
	 * 
	 * @return the precision of the number of decimals that will be displayed
	 *         for the numeric columns.
	 * @see #setPrecisionMean
	 */
	public int getPrecisionMean();

	/**
	 * Set the precision to use when displaying the standard deviation. The
	 * precision is the maximum number of decimals (digits on the right side of
	 * the decimal separator).
	 * 
	 * @param newValue the new precision to display the numbers to.
	 * @see #getPrecisionStdDev
	 */
	public void setPrecisionStdDev(int newValue);

	/**
	 * Returns the precision of the number of decimals that will be displayed
	 * for the standard deviation cell(s).
	 * 
	 * @return the precision of the number of decimals that will be displayed
	 *         for standard deviation cells.
	 * @see #setPrecisionStdDev
	 */
	public int getPrecisionStdDev();

	/**
	 * Set the precision to use when displaying the effect size. The precision
	 * is the maximum number of decimals (digits on the right side of the
	 * decimal separator).
	 * 
	 * @param newValue
	 *          the new precision to display the numbers to.
	 * @see #getPrecisionEffect
	 */
	public void setPrecisionEffect(int newValue);

	/**
	 * Returns the precision of the number of decimals that will be displayed
	 * for the effect cell(s).
	 * 
	 * @return the precision of the number of decimals that will be displayed
	 *         for effect size cells.
	 * @see #setPrecisionEffect
	 */
	public int getPrecisionEffect();

	/**
	 * Returns the precision of the number of decimals that will be displayed
	 * for count cell(s).
	 * 
	 * @return the precision of the number of decimals that will be displayed
	 *         for count cells.
	 */
	public int getPrecisionCount();

	// -------------------------------------------------------------------------------------------
	// other Locale related settings
	// -------------------------------------------------------------------------------------------

	/**
	 * Returns the locale for this tree.
	 * 
	 * @return the locale for this tree.
	 * @see #getNumericLocale()
	 */
	public Locale getLocale();

	/**
	 * Returns the locale for the numeric values for this tree.
	 * {@link #getLocale()}
	 * 
	 * @see #getLocale()
	 * @return the locale for the numeric values for this tree.
	 */
	public Locale getNumericLocale();

	/**
	 * Return this node's Display Settings object.
	 * 
	 * @param pNode
	 *          the node number of the node to retrieve the
	 *          INodeDisplaySettings object for.
	 * @return The node's Display Settings object.
	 * @see INodeDisplaySettings
	 */
	public INodeDisplaySettings getNodeDisplaySettings(int pNode);
	
	/**
	 * return the variable's format
	 *@param pVariableName, the name of the variable for which we'd like to identify the format of the data
	 * this info derives from the model's properties or from some user defined settings (if the info is missing
	 * in the model).
	 *
	 * @return the variable format, one of the TV_FORMAT_ values
	 */
	public byte getVariableFormat(String pVariableName);
	
	/**
	 * set the variable's format
	 *@param pVariableName, the name of the variable for which we'd like to identify the format of the data
	 *@param pVariableFormat - var's format info for the variable described by the pVariableName string,
	 * one of the TV_FORMAT_ values
	 */
	public void setVariableFormat(String pVariableName, byte pVariableFormat);
	
	/**
	 * 
	 * @param pVariableFormat - value indicating a specific variable format type
	 * @return String message
	 */
	public String toStringVariableFormat(byte pVariableFormat);
	
	/**
	 * a global setting of the Currency Format 
	 * to be applied on all Currency type of variables 
	 * @return the global currency format
	 */
	public NumberFormat getCurrencyFormat();
	
	/**
	 * return the NumberFormat to be used for the 
	 * specific variable of the Tree
	 * @param pVariableName - tree variable (predictor | target) name
	 * @return java.text.NumberFormat
	 */
	public NumberFormat getCurrencyFormat(String pVariableName);

	/**
	 * 
	 * @param pFormat
	 */
	public void setCurrencyFormat(NumberFormat pFormat);
	
	/**
	 * 
	 * @param pVariableName
	 * @param pFormat
	 */
	public void setCurrencyFormat(String pVariableName, NumberFormat pFormat);
	
	/**
	 * Returns the list separator based on the decimal format symbols. (locale info)
	 * @return String - separator
	 */
	public String getListSeparator();
	
	/**
	 * Sets the list separator based on the decimal format symbols.
	 * @param pListSeparator - separator
	 */
	public void setListSeparator(String pListSeparator);
	
	/**
	 * Returns the nominal values separator based on the decimal format symbols. (locale info)
	 * @return String - separator
	 */
	public String getNominalValuesSeparator();
	
	/**
	 * Sets the nominal values separator based on the decimal format symbols.
	 * @param pSeparator - separator
	 */
	public void setNominalValuesSeparator(String pSeparator);
	
	/**
	 * Returns the ordered-set separator based on the decimal format symbols. (locale info)
	 * @return String - separator
	 */
	public String getOrderedSetSeparator();
	
	/**
	 * Sets the ordered-set separator based on the decimal format symbols.
	 * @param pSeparator - separator
	 */
	public void setOrderedSetSeparator(String pSeparator);

}

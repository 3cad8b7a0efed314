package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.external.ILinkDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDateSettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>Title: TreeDisplaySettings</p>
 * <p>Description: implements <code>ITreeDisplaySettings</code>. Besides the settings of the
 * interface it holds what the renderers and layouts share: the resource bundle, the unit sizes
 * measured from the font, the layout settings, the size of the laid out tree, the flag that asks
 * for a new layout and the settings of single nodes and links.</p>
 * <p>A setting that changes the size or the place of the tree's elements sets the re-layout
 * flag.</p>
 */
public class TreeDisplaySettings implements ITreeDisplaySettings
{
	/** The widest stroke that is drawn, in pixels. */
	private static final float MAXIMUM_STROKE_WIDTH = 5f;

	/** The colors given to the target categories that have none set, in turn. */
	private static final Color[] CATEGORY_COLORS =
	{ new Color(0x3366CC), new Color(0xDC3912), new Color(0xFF9900), new Color(0x109618), new Color(0x990099),
			new Color(0x0099C6), new Color(0xDD4477), new Color(0x66AA00), new Color(0xB82E2E), new Color(0x316395) };

	private ResourceBundle mBundle;

	private TreeCustomSettings mCustomSettings;

	private TreeDateSettings mDateSettings = new TreeDateSettings();

	private TreeLayoutSettings mTreeLayoutSettings = new TreeLayoutSettings();

	/**
	 * A new tree starts in table view, laid out top down.
	 */
	private byte mViewType = TV_TABLE;

	private byte mOrientation = TV_TOPDOWN;

	private Paint mTreeBkndPaint = Color.white;

	private Paint mNodeBkndPaint = Color.white;

	private Paint mGraphPaint = Color.black;

	private Paint mDominantCategoryHighlightPaint = Color.yellow;

	/** Paint per target category; a category without an entry gets the next default color. */
	private HashMap<String, Paint> mCatPaints = new HashMap<String, Paint>();

	/**
	 * Zoom in percent; 100 draws the tree at its laid out size.
	 */
	private int mZoomFactor = 100;

	private Font mFont;

	private Font mLegendFont;

	private boolean mDrawLegendBorder = true;

	private BasicStroke mBasicStroke = new BasicStroke(1f);

	private Color mTreeColor = Color.black;

	/** The colors below are null until set; the renderers then use the tree color. */
	private Color mInteriorNodeTextColor;

	private Color mExteriorNodeTextColor;

	private Color mNodeBorderColor;

	private Color mLinkColor;

	private int mPrecisionPredictorStatistics = 3;

	private HashMap<String, Integer> mPrecisionPredictorStatisticsByName = new HashMap<String, Integer>();

	private int mPrecisionPredictorRange = 3;

	private HashMap<String, Integer> mPrecisionPredictorRangeByName = new HashMap<String, Integer>();

	private int mPrecisionPercent = 1;

	private int mPrecisionPredicted = 3;

	private int mPrecisionMean = 3;

	private int mPrecisionStdDev = 3;

	private int mPrecisionEffect = 3;

	private int mPrecisionCount = 0;

	/**
	 * Both locales are the JVM default at the time of construction; a later change of the default
	 * does not reach them.
	 */
	private Locale mLocale = Locale.getDefault();

	private Locale mNumericLocale = Locale.getDefault();

	private HashMap<Integer, NodeDisplaySettings> mNodeDisplaySettings = new HashMap<Integer, NodeDisplaySettings>();

	private HashMap<Integer, ILinkDisplaySettings> mLinkDisplaySettings = new HashMap<Integer, ILinkDisplaySettings>();

	private HashMap<String, Byte> mVariableFormats = new HashMap<String, Byte>();

	/** The currency format of all variables; null for the numeric locale's. */
	private NumberFormat mCurrencyFormat;

	private HashMap<String, NumberFormat> mCurrencyFormats = new HashMap<String, NumberFormat>();

	private String mListSeparator;

	private String mNominalValuesSeparator;

	private String mOrderedSetSeparator;

	/**
	 * True at first, so the tree is laid out before it is drawn the first time.
	 */
	private boolean mReLayout = true;

	private boolean mShowSelections = true;

	/** The size of the laid out tree, unzoomed. */
	private int mTreeWidth;

	private int mTreeHeight;

	/** The base units of the layout: the width of a blank and the height of a line of text. */
	private int mUnitWidth = 4;

	private int mUnitHeight = 15;

	/**
	 * TreeDisplaySettings constructor. The font and the separators are taken from the bundle.
	 * @param pBundle the resource bundle of the tree viewer's texts
	 */
	public TreeDisplaySettings(ResourceBundle pBundle)
	{
		mBundle = pBundle;
		// The font name comes from the bundle; the tree font is 12 point and the legend font 11,
		// both plain.
		String fontName = TVUtil.getString(pBundle, "IDS_FONT_NAME");
		mFont = new Font(fontName, Font.PLAIN, 12);
		mLegendFont = new Font(fontName, Font.PLAIN, 11);
		// The separators start from the bundle and can be replaced by their setters.
		mListSeparator = TVUtil.getString(pBundle, "LIST_SEPARATOR");
		mNominalValuesSeparator = TVUtil.getString(pBundle, "NOMINAL_VALUES_SEPARATOR");
		mOrderedSetSeparator = TVUtil.getString(pBundle, "ORDEREDSET_SEPARATOR");
		// The custom settings receive this object while it is still being constructed; every field
		// above is set by then.
		mCustomSettings = new TreeCustomSettings(this);
	}

	/**
	 * @return the widest stroke that is drawn, in pixels
	 */
	public static float getMaximumStrokeWidth()
	{
		return MAXIMUM_STROKE_WIDTH;
	}

	/**
	 * @return the resource bundle of the tree viewer's texts
	 */
	public ResourceBundle getBundle()
	{
		return mBundle;
	}

	public byte getViewType()
	{
		return mViewType;
	}

	public void setViewType(byte pValue)
	{
		mViewType = pValue;
		mReLayout = true;
	}

	public byte getOrientation()
	{
		return mOrientation;
	}

	public void setOrientation(byte pValue)
	{
		mOrientation = pValue;
		mReLayout = true;
	}

	public Paint getTreeBkndPaint()
	{
		return mTreeBkndPaint;
	}

	/**
	 * Paints and colors change only how elements are filled or drawn, so their setters leave the
	 * re-layout flag alone.
	 */
	public void setTreeBkndPaint(Paint pBkndPaint)
	{
		mTreeBkndPaint = pBkndPaint;
	}

	public void setNodeBkndPaint(Paint pBkndPaint)
	{
		mNodeBkndPaint = pBkndPaint;
	}

	public Paint getNodeBkndPaint()
	{
		return mNodeBkndPaint;
	}

	public void setGraphPaint(Paint pBkndPaint)
	{
		// Null falls back to black, so getGraphPaint never returns null.
		mGraphPaint = pBkndPaint == null ? Color.black : pBkndPaint;
	}

	public Paint getGraphPaint()
	{
		return mGraphPaint;
	}

	public void setCatPaint(String pTargetCategory, Paint pPaint)
	{
		// Replaces a default color given earlier. Each entry, set here or given by default, counts
		// toward the index the next new category takes.
		mCatPaints.put(pTargetCategory, pPaint);
	}

	/**
	 * Returns the paint of a target category. A category without a paint set gets the next of the
	 * default colors the first time it is asked for, and keeps it.
	 * @see ITreeDisplaySettings#getCatPaint(String)
	 */
	public Paint getCatPaint(String pTargetCategory)
	{
		if (!mCatPaints.containsKey(pTargetCategory))
		{
			// Example: with three categories present the next one gets CATEGORY_COLORS[3]; the
			// eleventh gets the first color again. A category set to null counts as present and
			// returns null.
			mCatPaints.put(pTargetCategory, CATEGORY_COLORS[mCatPaints.size() % CATEGORY_COLORS.length]);
		}
		return mCatPaints.get(pTargetCategory);
	}

	/**
	 * The zoom does not set the re-layout flag.
	 */
	public void setZoomFactor(int pZoomFactor)
	{
		mZoomFactor = pZoomFactor;
	}

	public int getZoomFactor()
	{
		return mZoomFactor;
	}

	public ITreeCustomSettings getCustomSettings()
	{
		return mCustomSettings;
	}

	public ITreeDateSettings getDateSettings()
	{
		return mDateSettings;
	}

	public void setFont(Font pFont)
	{
		mFont = pFont;
		mReLayout = true;
	}

	public Font getFont()
	{
		return mFont;
	}

	public void setLegendFont(Font pFont)
	{
		mLegendFont = pFont;
		mReLayout = true;
	}

	public Font getLegendFont()
	{
		return mLegendFont;
	}

	public void setDrawLegendBorder(boolean newVal)
	{
		mDrawLegendBorder = newVal;
	}

	public boolean getDrawLegendBorder()
	{
		return mDrawLegendBorder;
	}

	/**
	 * Sets the stroke of the tree's lines; a stroke wider than {@link #getMaximumStrokeWidth()} is
	 * drawn at that width.
	 * @see ITreeDisplaySettings#setBasicStroke(BasicStroke)
	 */
	public void setBasicStroke(BasicStroke pStroke)
	{
		mBasicStroke = pStroke;
		// Example: a 7.5 pixel stroke becomes a 5 pixel one with the same caps, join, miter limit
		// and dashes; a 3 pixel stroke is kept as given.
		if (getMaximumStrokeWidth() < mBasicStroke.getLineWidth())
			mBasicStroke = new BasicStroke(getMaximumStrokeWidth(), mBasicStroke.getEndCap(), mBasicStroke.getLineJoin(),
					mBasicStroke.getMiterLimit(), mBasicStroke.getDashArray(), mBasicStroke.getDashPhase());
		// The stroke width sets the space around a node's contents, so even a narrower stroke asks
		// for a new layout.
		mReLayout = true;
	}

	public BasicStroke getBasicStroke()
	{
		return mBasicStroke;
	}

	/**
	 * Returns the width of a selected node's border, which is one pixel wider than the tree's
	 * stroke, rounded up to whole pixels. The contents of a node keep this far from its border.
	 * @return the width in pixels
	 */
	public int getAdjustedStrokeWidth()
	{
		// Example: a 1.0 stroke gives 1 + 1 = 2 pixels, a 2.5 stroke ceil 3 + 1 = 4; at the 5
		// pixel cap the most is 6.
		return (int) Math.ceil(mBasicStroke.getLineWidth()) + 1;
	}

	public void setTreeColor(Color pColor)
	{
		mTreeColor = pColor;
	}

	public Color getTreeColor()
	{
		return mTreeColor;
	}

	public void setInteriorNodeTextColor(Color pColor)
	{
		mInteriorNodeTextColor = pColor;
	}

	public Color getInteriorNodeTextColor()
	{
		return mInteriorNodeTextColor;
	}

	public void setExteriorNodeTextColor(Color pColor)
	{
		mExteriorNodeTextColor = pColor;
	}

	public Color getExteriorNodeTextColor()
	{
		return mExteriorNodeTextColor;
	}

	public void setNodeBorderColor(Color pColor)
	{
		mNodeBorderColor = pColor;
	}

	public Color getNodeBorderColor()
	{
		return mNodeBorderColor;
	}

	public Color getLinkColor()
	{
		return mLinkColor;
	}

	public void setLinkColor(Color pColor)
	{
		mLinkColor = pColor;
	}

	public void setDominantCategoryHighlightPaint(Paint pPaint)
	{
		mDominantCategoryHighlightPaint = pPaint;
	}

	public Paint getDominantCategoryHighlightPaint()
	{
		return mDominantCategoryHighlightPaint;
	}

	public void setPrecisionPredictorStatistics(int pNewValue)
	{
		mPrecisionPredictorStatistics = pNewValue;
		// Precision changes the length of the label texts, hence the re-layout.
		mReLayout = true;
	}

	public void setPrecisionPredictorStatistics(String pPredictorName, int pNewValue)
	{
		// Per-predictor precision is kept beside the general value; setting one does not change
		// the other.
		mPrecisionPredictorStatisticsByName.put(pPredictorName, Integer.valueOf(pNewValue));
		mReLayout = true;
	}

	public int getPrecisionPredictorStatistics()
	{
		return mPrecisionPredictorStatistics;
	}

	public Integer getPrecisionPredictorStatistics(String predictorName)
	{
		// Null when nothing was set for this name; the general value is not returned in its place.
		return mPrecisionPredictorStatisticsByName.get(predictorName);
	}

	public void setPrecisionPredictorRange(int pNewValue)
	{
		mPrecisionPredictorRange = pNewValue;
		mReLayout = true;
	}

	public void setPrecisionPredictorRange(String pPredictorName, int pNewValue)
	{
		mPrecisionPredictorRangeByName.put(pPredictorName, Integer.valueOf(pNewValue));
		mReLayout = true;
	}

	public int getPrecisionPredictorRange()
	{
		return mPrecisionPredictorRange;
	}

	public Integer getPrecisionPredictorRange(String predictorName)
	{
		return mPrecisionPredictorRangeByName.get(predictorName);
	}

	public void setPrecisionPercent(int newValue)
	{
		mPrecisionPercent = newValue;
		mReLayout = true;
	}

	public int getPrecisionPercent()
	{
		return mPrecisionPercent;
	}

	public void setPrecisionPredicted(int newValue)
	{
		mPrecisionPredicted = newValue;
		mReLayout = true;
	}

	public int getPrecisionPredicted()
	{
		return mPrecisionPredicted;
	}

	public void setPrecisionMean(int newValue)
	{
		mPrecisionMean = newValue;
		mReLayout = true;
	}

	public int getPrecisionMean()
	{
		return mPrecisionMean;
	}

	public void setPrecisionStdDev(int newValue)
	{
		mPrecisionStdDev = newValue;
		mReLayout = true;
	}

	public int getPrecisionStdDev()
	{
		return mPrecisionStdDev;
	}

	public void setPrecisionEffect(int newValue)
	{
		mPrecisionEffect = newValue;
		mReLayout = true;
	}

	public int getPrecisionEffect()
	{
		return mPrecisionEffect;
	}

	public int getPrecisionCount()
	{
		// No setter exists, so this is always 0.
		return mPrecisionCount;
	}

	public Locale getLocale()
	{
		return mLocale;
	}

	/**
	 * Sets the locale of the tree's words.
	 * @param pLocale the locale
	 */
	public void setLocale(Locale pLocale)
	{
		mLocale = pLocale;
		mReLayout = true;
	}

	public Locale getNumericLocale()
	{
		return mNumericLocale;
	}

	/**
	 * Sets the locale in which the tree's numbers are formatted.
	 * @param pLocale the locale
	 */
	public void setNumericLocale(Locale pLocale)
	{
		mNumericLocale = pLocale;
		mReLayout = true;
	}

	/**
	 * Returns the display settings of one node, made the first time they are asked for.
	 * @see ITreeDisplaySettings#getNodeDisplaySettings(int)
	 */
	public INodeDisplaySettings getNodeDisplaySettings(int pNode)
	{
		// Made on first request and kept, so changes to the returned object last; asking for any
		// id, shown or not, adds an entry.
		NodeDisplaySettings settings = mNodeDisplaySettings.get(Integer.valueOf(pNode));
		if (settings == null)
		{
			settings = new NodeDisplaySettings();
			mNodeDisplaySettings.put(Integer.valueOf(pNode), settings);
		}
		return settings;
	}

	/**
	 * Returns the settings of the link from a node's parent into the node.
	 * @param pNodeId the node's id
	 * @return the link's settings, or <code>null</code> if the link is drawn with the tree's
	 */
	public ILinkDisplaySettings getLinkDisplaySettings(int pNodeId)
	{
		return mLinkDisplaySettings.get(Integer.valueOf(pNodeId));
	}

	/**
	 * Creates link settings that set nothing; they take effect once given to
	 * {@link #setLinkDisplaySettings(int, ILinkDisplaySettings)}.
	 * @return the new link settings
	 */
	public ILinkDisplaySettings createLinkDisplaySettings()
	{
		return new LinkDisplaySettings();
	}

	/**
	 * Sets the settings of the link from a node's parent into the node.
	 * @param pNodeId the node's id
	 * @param pLinkDisplaySettings the link's settings; <code>null</code> draws it with the tree's
	 */
	public void setLinkDisplaySettings(int pNodeId, ILinkDisplaySettings pLinkDisplaySettings)
	{
		if (pLinkDisplaySettings == null)
		{
			// Null removes the entry, so getLinkDisplaySettings returns null again and the link
			// uses the tree's color and stroke.
			mLinkDisplaySettings.remove(Integer.valueOf(pNodeId));
		}
		else
		{
			// The object is kept by reference, so later changes to it apply to this link; no
			// re-layout is asked for.
			mLinkDisplaySettings.put(Integer.valueOf(pNodeId), pLinkDisplaySettings);
		}
	}

	/**
	 * Returns the format set for a variable; a variable without one is {@link #TV_FORMAT_UNKNOWN}.
	 * @see ITreeDisplaySettings#getVariableFormat(String)
	 */
	public byte getVariableFormat(String pVariableName)
	{
		Byte format = mVariableFormats.get(pVariableName);
		// The unknown format is the default, not an error.
		return format == null ? TV_FORMAT_UNKNOWN : format.byteValue();
	}

	public void setVariableFormat(String pVariableName, byte pVariableFormat)
	{
		// A second call for the same name replaces the first format.
		mVariableFormats.put(pVariableName, Byte.valueOf(pVariableFormat));
		mReLayout = true;
	}

	public String toStringVariableFormat(byte pVariableFormat)
	{
		switch (pVariableFormat)
		{
			case TV_FORMAT_UNKNOWN:
				return "unknown";
			case TV_FORMAT_STRING:
				return "string";
			case TV_FORMAT_NUMERIC:
				return "numeric";
			case TV_FORMAT_DATE:
				return "date";
			case TV_FORMAT_DURATION:
				return "duration";
			case TV_FORMAT_CURRENCY:
				return "currency";
			default:
				// Values outside the six formats give their number, e.g. 9 gives "invalid format
				// 9".
				return "invalid format " + pVariableFormat;
		}
	}

	/**
	 * Returns the currency format of all variables: the one set, else the numeric locale's.
	 * @see ITreeDisplaySettings#getCurrencyFormat()
	 */
	public NumberFormat getCurrencyFormat()
	{
		// While none is set, each call makes a new format for the numeric locale of that moment,
		// so it follows setNumericLocale.
		return mCurrencyFormat != null ? mCurrencyFormat : NumberFormat.getCurrencyInstance(mNumericLocale);
	}

	/**
	 * Returns the currency format of a variable: the one set for it, else that of all variables.
	 * @see ITreeDisplaySettings#getCurrencyFormat(String)
	 */
	public NumberFormat getCurrencyFormat(String pVariableName)
	{
		NumberFormat format = mCurrencyFormats.get(pVariableName);
		// A null stored for the variable falls through to the general format, so setting null
		// undoes a per-variable format.
		return format != null ? format : getCurrencyFormat();
	}

	public void setCurrencyFormat(NumberFormat pFormat)
	{
		mCurrencyFormat = pFormat;
		mReLayout = true;
	}

	public void setCurrencyFormat(String pVariableName, NumberFormat pFormat)
	{
		mCurrencyFormats.put(pVariableName, pFormat);
		mReLayout = true;
	}

	public String getListSeparator()
	{
		return mListSeparator;
	}

	public void setListSeparator(String pListSeparator)
	{
		mListSeparator = pListSeparator;
		mReLayout = true;
	}

	public String getNominalValuesSeparator()
	{
		return mNominalValuesSeparator;
	}

	public void setNominalValuesSeparator(String pSeparator)
	{
		mNominalValuesSeparator = pSeparator;
		mReLayout = true;
	}

	public String getOrderedSetSeparator()
	{
		return mOrderedSetSeparator;
	}

	public void setOrderedSetSeparator(String pSeparator)
	{
		mOrderedSetSeparator = pSeparator;
		mReLayout = true;
	}

	/**
	 * @return <code>true</code> if the tree must be laid out before it is drawn
	 */
	public boolean getReLayout()
	{
		return mReLayout;
	}

	/**
	 * @param pReLayout <code>true</code> to have the tree laid out before it is drawn next
	 */
	public void setReLayout(boolean pReLayout)
	{
		// Only this setter clears the flag; the other setters only ever set it.
		mReLayout = pReLayout;
	}

	/**
	 * @return <code>true</code> if the active and the selected nodes are marked
	 */
	public boolean getShowSelections()
	{
		return mShowSelections;
	}

	/**
	 * @param pShowSelections <code>true</code> to mark the active and the selected nodes
	 */
	public void setShowSelections(boolean pShowSelections)
	{
		mShowSelections = pShowSelections;
	}

	/**
	 * @return the layout settings: margins and distances
	 */
	public TreeLayoutSettings getTreeLayoutSettings()
	{
		return mTreeLayoutSettings;
	}

	/**
	 * @return the width of the laid out tree, unzoomed
	 */
	public int getTreeWidth()
	{
		return mTreeWidth;
	}

	/**
	 * @param pTreeWidth the width of the laid out tree, unzoomed
	 */
	public void setTreeWidth(int pTreeWidth)
	{
		// The layout records the size here; the re-layout flag is not touched.
		mTreeWidth = pTreeWidth;
	}

	/**
	 * @return the height of the laid out tree, unzoomed
	 */
	public int getTreeHeight()
	{
		return mTreeHeight;
	}

	/**
	 * @param pTreeHeight the height of the laid out tree, unzoomed
	 */
	public void setTreeHeight(int pTreeHeight)
	{
		mTreeHeight = pTreeHeight;
	}

	/**
	 * @return the width unit of the layout: the width of a blank in the tree's font
	 */
	public int getUnitWidth()
	{
		return mUnitWidth;
	}

	/**
	 * @param pUnitWidth the width unit of the layout
	 */
	public void setUnitWidth(int pUnitWidth)
	{
		// Does not set the re-layout flag; set the units before the layout that should use them.
		mUnitWidth = pUnitWidth;
	}

	/**
	 * @return the height unit of the layout: the height of a line in the tree's font
	 */
	public int getUnitHeight()
	{
		return mUnitHeight;
	}

	/**
	 * @param pUnitHeight the height unit of the layout
	 */
	public void setUnitHeight(int pUnitHeight)
	{
		mUnitHeight = pUnitHeight;
	}
}

package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.imageexport.ImageExporter;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatterData;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ATreeStateInfoFactory;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.external.TVDebug;
import com.qualara.modelviewer.treeviewer.core.images.Images;
import com.qualara.modelviewer.treeviewer.core.layout.Layout;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.DisplayData;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeLayoutSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.util.StringWrapperHelper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Renders the hierarchical tree structures to a Java Graphics 2D for display on screen or printing.
 * 
 */
public class TreeRenderer implements ITreeRenderer
{

	/** TreeModel */
	private ITreeModel mTreeModel;

	/** Class containing the nodes which are collapsed */
	private TreeStateInfo mTreeStateInfo;

	/** Map with the coordinates of the display elements of the trees */
	private CoordinateMap mCoordinateMap;

	/** Preferred setting to be applied to the display of tree elements */
	private TreeDisplaySettings mTreeDisplaySettings;

	/** Renderer to draw node elements on the Java Graphics 2D */
	private TreeNodeRenderer mTreeNodeRenderer;

	/** Hash map to store all the regression and classification tables */
	private HashMap mTableInfoHashMap;

	/** Hash map to store all the node dimension */
	private HashMap mNodeDimensionHashMap;

	/** Performs the layout of the trees */
	private Layout mLayoutManager;

	/** Renderer to draw links between nodes on the Java Graphics2D */
	private LinkRenderer mLinkRenderer;

	/** Indicates that all nodes in the tree display are of the same size */
	private boolean mSameNodeSize;

	/** IgnoreZoomFactor is used for printing trees */
	private boolean mIgnoreZoomFactor;

	/** Java FONT metrics */
	private FontMetrics mFontMetrics;

	/** Java Legend FONT metrics */
	private FontMetrics mLegendFontMetrics;

	/** Java FONT Render Context */
	private FontRenderContext mFontRenderContext;

	/** Java Legend FONT Render Context */
	private FontRenderContext mLegendFontRenderContext;

	/** Default node Height */
	private int mDefaultNodeHeight;

	/** Default node Width */
	private int mDefaultNodeWidth;

	private int[] mOldCollapsedNodeIds;

	/** A boolean to indicate if the TreeRenderer should output debug text */
	private boolean DEBUG = TVDebug.DEBUG_RENDERER || TVDebug.DEBUG;

	/** Resource Bundle String Table */
	private ResourceBundle mResourceBundle;

	private LegendTableRenderer mLegendTableRenderer;

	private Dimension mLegendTableSize;

	int mLegendTableDistanceFromRootNode = 50;

	int mLegendTableAdjustmentHorizontalMargin = 0;

	int mLegendTableAdjustmentVerticalMargin = 0;

	private boolean mHeadlessMode = false;

	/**
	 * Constructor for interactive out
	 * 
	 * @param pResBundleName
	 *            The String name of the resource bundle being used
	 * @param pLocale
	 *            The locale which the resources<tt>ResourceBundle</tt> the TreeRenderer uses should be based on
	 */
	public TreeRenderer(String pResBundleName, Locale pLocale)
	{
		this(pResBundleName, pLocale, pLocale);
	}

	/**
	 * Constructor for output to PDF and IMAGE
	 * 
	 * @param pResourceBundleName
	 *            The string name of a <tt>PropertyResourcebundle</tt>
	 * @param pWordLocale
	 *            The locale which the resources<tt>ResourceBundle</tt> the TreeRenderer uses should be based on
	 * @param pNumericLocale
	 *            The locale which the numerical formatting should use
	 */
	public TreeRenderer(String pResourceBundleName, Locale pWordLocale, Locale pNumericLocale)
	{
		if (pWordLocale == null)
		{
			pWordLocale = Locale.getDefault();
		}

		this.mResourceBundle = TVUtil.getBundle(pResourceBundleName, pWordLocale);

		this.mTreeDisplaySettings = new TreeDisplaySettings(this.mResourceBundle);
		this.mTreeDisplaySettings.setLocale(pWordLocale);
		// Number formatting falls back to the bundle's locale rather than the word locale when no
		// numeric locale is given.
		this.mTreeDisplaySettings.setNumericLocale(pNumericLocale == null ? mResourceBundle.getLocale() : pNumericLocale);

		this.mTreeStateInfo = (TreeStateInfo) ATreeStateInfoFactory.createTreeStateInfo(null, this.mTreeDisplaySettings);
		this.mCoordinateMap = new CoordinateMap(this.mTreeDisplaySettings);

		this.mSameNodeSize = true;
		this.mIgnoreZoomFactor = false;

		this.mOldCollapsedNodeIds = new int[0];

		// The defaults use the unit sizes the settings hold at construction time.
		// initTreeDisplaySettings later resets those units from font metrics, but these two fields
		// are not recomputed.
		this.mDefaultNodeHeight = mTreeDisplaySettings.getUnitHeight() * 2;
		this.mDefaultNodeWidth = mTreeDisplaySettings.getUnitWidth() * 4;

		// java.awt.headless is a hint about whether the system has a regular physical display or is running headless
		String javaHeadless = System.getProperty("java.awt.headless");
		// Only the exact string "true" turns on headless mode. Headless mode skips querying screen
		// devices in redraw.
		if (javaHeadless != null && javaHeadless.equals("true"))
		{
			mHeadlessMode = true;
		}
	}

	/**
	 * Returns the treeModel.
	 * 
	 * @return The treeModel currently set on this tree renderer else <code>null</code>
	 */
	public ITreeModel getTreeModel()
	{
		return this.mTreeModel;
	}

	/**
	 * Returns the treeDisplaySettings.
	 * 
	 * @return The treeDisplaySettings element set on the this tree renderer
	 */
	public ITreeDisplaySettings getTreeDisplaySettings()
	{
		return this.mTreeDisplaySettings;
	}

	/**
	 * Returns the coordinateMap.
	 * 
	 * @return The coordinateMap
	 */
	public ICoordinateMap getCoordinateMap()
	{
		return this.mCoordinateMap;
	}

	/**
	 * Sets the tree model which will be rendered. Tree Model must not be null
	 * 
	 * @param pTreeModel
	 *            A <tt>ITreeModel</tt> instance
	 */
	public void setTreeModel(ITreeModel pTreeModel)
	{
		if (pTreeModel == null)
		{
			// A null model is rejected, because every layout and draw path reads the model.
			throw new TreeRendererException("setTreeModel()", null);
		}
		this.mTreeModel = pTreeModel;
		this.mTreeStateInfo.setTreeModel(pTreeModel);

		if (mTreeDisplaySettings != null)
		{
			// A new model invalidates all computed coordinates, so a full relayout is forced.
			mTreeDisplaySettings.setReLayout(true);
			// clearCache to be sure we're using fresh labels
			((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).clearCache();
		}
		// The coordinate map is rebuilt with an empty DisplayData for each currently visible node.
		// Sizes and positions are filled in by doLayout.
		updateCoordinateMap();
	}

	/**
	 * @see com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer#getTreeStateInfo()
	 */
	public ITreeStateInfo getTreeStateInfo()
	{
		return this.mTreeStateInfo;
	}

	/**
	 * @see com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer#setTreeStateInfo(com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo)
	 */
	public void setTreeStateInfo(ITreeStateInfo pTreeStateInfo)
	{
		if (pTreeStateInfo == null)
		{
			throw new TreeRendererException("setTreeStateInfo()", null);
		}
		if (mTreeDisplaySettings != null)
		{
			mTreeDisplaySettings.setReLayout(true);
		}
		// The cast means only a TreeStateInfo implementation is accepted. The current model is
		// attached to it right after the cast.
		this.mTreeStateInfo = (TreeStateInfo) pTreeStateInfo;
		this.mTreeStateInfo.setTreeModel(mTreeModel);
	}

	/**
	 * Updates the coordinate map.
	 */
	public void updateCoordinateMap()
	{
		// Entries for nodes that are no longer visible are dropped before the visible set is
		// re-added.
		this.mCoordinateMap.clear();
		ITreeNode[] nodes = this.mTreeStateInfo.getVisibleNodes();
		for (int i = 0; i < nodes.length; i++)
		{
			this.mCoordinateMap.add(nodes[i], new DisplayData());
		}
	}

	/**
	 * Renders the tree onto the Java Graphics2D. Re-Layouts the tree if necessary
	 * 
	 * @param pGraphics
	 *            The Java Graphics2D to draw the tree on
	 */
	public void redraw(Graphics pGraphics)
	{
		// trees empty, no root node
		if (mTreeModel == null || mTreeStateInfo == null)
		{
			return;
		}

		if (DEBUG)
		{
			System.out.println("***** Begin Redraw for " + mTreeModel.getTreeModelName() + " *****");
		}

		if (pGraphics == null)
		{
			throw new TreeRendererException("redraw()", null);
		}

		Graphics2D gr = (Graphics2D) pGraphics;

		TreeDisplaySettings tds = this.mTreeDisplaySettings;

		// Set font attributes
		gr.setFont(tds.getFont());
		// Set Graphics color
		gr.setColor(tds.getTreeColor());
		gr.setStroke(tds.getBasicStroke());
		// Entire bounds of display device
		Rectangle bounds = new Rectangle();
		if (!mHeadlessMode)
		{
			// not headless, so retrieve and use the screen sizes
			GraphicsDevice gds[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			for (int i = 0; i < gds.length; i++)
			{
				GraphicsConfiguration[] configs = gds[i].getConfigurations();
				for (int j = 0; j < configs.length; j++)
				{
					bounds = bounds.union(configs[j].getBounds());
				}
			}
			// On screen, the painted area is the union of all device bounds, but never smaller
			// than the zoomed tree. This makes the background cover the whole tree.
			if (bounds.width < getMaxSizeX())
			{
				bounds.width = getMaxSizeX();
			}

			if (bounds.height < getMaxSizeY())
			{
				bounds.height = getMaxSizeY();
			}
		}
		else
		{
			// headless, use the tree size as the bounds instead of the screen size
			bounds.width = getMaxSizeX();
			bounds.height = getMaxSizeY();
		}

		// Fill background, saving and restoring the paint
		Paint paintOld = gr.getPaint();
		gr.setPaint(tds.getTreeBkndPaint());
		// The background is filled before scaling is applied, so its size is in device pixels,
		// matching the already-zoomed getMaxSize values.
		gr.fillRect(0, 0, bounds.width, bounds.height);
		gr.setPaint(paintOld);

		// Apply Zooming
		if (!this.mIgnoreZoomFactor)
			gr.scale(tds.getZoomFactor() * .01, tds.getZoomFactor() * .01);

		// doLayout will inspect the TreeDisplaySettings.reLayout flag
		doLayout();

		// Render the tree display elements
		drawTree(gr);
		// render the legend table
		if (mTreeDisplaySettings.getCustomSettings().getLegendTableDisplayState() && mTreeModel.getStatistics().isClassification() && mTreeModel.getMetadata().getTarget().getValidValueNames() != null)
		{
			int legendUpperLefthandCornerYCoordinate = 0;
			int legendUpperLefthandCornerXCoordinate = 0;

			ITreeNode[] nodes = mTreeStateInfo.getVisibleNodes();

			byte orientation = mTreeDisplaySettings.getOrientation();

			if (orientation == ITreeDisplaySettings.TV_TOPDOWN)
			{
				int upperLabelBottomYCoordinate = 0;
				ITreeElementDisplaySettings upperLabelSettings = mCoordinateMap.getUpperLabelSettings(nodes[0]);

				if (upperLabelSettings != null)
				{
					upperLabelBottomYCoordinate = upperLabelSettings.getBottomY();
				}

				// This check repeats the placement test used in adjustTreeSizeForLegendTable, so
				// the legend is drawn where the margins were sized for it.
				if (mCoordinateMap.getNodeDisplaySettings(nodes[0]).getBottomY() - mLegendTableSize.height < upperLabelBottomYCoordinate)
				{
					legendUpperLefthandCornerXCoordinate = getSmallerLeftXFromNodeAndUpperLabel(nodes[0]) - mLegendTableDistanceFromRootNode - mLegendTableSize.width;
				}
				else
				{
					legendUpperLefthandCornerXCoordinate = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getLeftX() - mLegendTableDistanceFromRootNode - mLegendTableSize.width;
				}

				legendUpperLefthandCornerYCoordinate = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getBottomY() - mLegendTableSize.height;
			}
			else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT)
			{
				legendUpperLefthandCornerXCoordinate = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getRightX() - mLegendTableSize.width;
				legendUpperLefthandCornerYCoordinate = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getTopY() - mLegendTableSize.height - mLegendTableDistanceFromRootNode;
			}
			else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT)
			{
				legendUpperLefthandCornerXCoordinate = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getLeftX();
				legendUpperLefthandCornerYCoordinate = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getTopY() - mLegendTableSize.height - mLegendTableDistanceFromRootNode;
			}

			mLegendTableRenderer.redraw(new Point(legendUpperLefthandCornerXCoordinate, legendUpperLefthandCornerYCoordinate), gr);
		}

		// Store the collapsed nodes info to detect if any change for the next redraw
		mOldCollapsedNodeIds = mTreeStateInfo.getCollapsedNodeIds();

		if (DEBUG)
		{
			System.out.println("***** End Redraw for " + mTreeModel.getTreeModelName() + " *****");
		}
	}

	/**
	 * Used for debug purposes. Dumps internal state information for the node based on the dumpCode argument
	 * 
	 * @param pNodeId
	 *            The id of node
	 * @param pDumpCode
	 *            A string representation of the type of information to be dumped
	 */
	public void dumpNodeInfo(int pNodeId, String pDumpCode)
	{

		if (pDumpCode == null)
		{
			throw new TreeRendererException("dumpNodeInfo()", null);
		}

	}

	/**
	 * Retrieve the tree rendered on a <tt>Java BufferedImage</tt>
	 * 
	 * @return the tree rendered on a <tt>Java BufferedImage</tt>
	 */
	public BufferedImage getImage()
	{
		TreeDisplaySettings tds = this.mTreeDisplaySettings;
		// Layout runs first so that getMaxSizeX/Y return real sizes rather than 0.
		doLayout();
		int imageWidth = getMaxSizeX();
		int imageHeight = getMaxSizeY();

		// Below 100% zoom, the image is allocated at the unzoomed tree height and then cropped to
		// the zoomed height. For example, at zoom 50 with height 800, the image is 800 tall and
		// cropped to 400.
		if (tds.getZoomFactor() < 100)
			imageHeight = tds.getTreeHeight();

		// A zero width or height here would make the BufferedImage constructor throw.
		BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);

		Graphics2D gr = image.createGraphics();
		gr.setColor(Color.white);
		gr.fillRect(0, 0, imageWidth, imageHeight);
		gr.setColor(Color.black);

		redraw(gr);

		image.flush();

		if (tds.getZoomFactor() < 100)
			return image.getSubimage(0, 0, imageWidth, getMaxSizeY());
		return image;
	}

	/**
	 * Retrieve the tree rendered in the specified image format and written to the specified output stream.
	 * 
	 * @param pFormat
	 *            The format for ImageIO
	 * @param pOutputStream
	 *            The output stream where the image should be written to
	 */
	public void export(String pFormat, OutputStream pOutputStream)
	{
		if (pOutputStream == null)
		{
			throw new TreeRendererException("export() - pOutputStream is null", null);
		}
		try
		{
			// The whole tree is rendered into memory before it is encoded, so large trees can run
			// out of heap.
			ImageExporter.export(pFormat, getImage(), pOutputStream);
		}
		catch (OutOfMemoryError ooemErr)
		{
			ooemErr.printStackTrace();
			System.err.println("Memory error on export buffered image: " + ooemErr.toString());
			// An out-of-memory error is rethrown as a TreeRendererException so callers can handle
			// it through the renderer's own exception type.
			throw new TreeRendererException(ooemErr.toString(), ooemErr);
		}
	}

	/**
	 * Returns the sameNodeSize.
	 * 
	 * @return The sameNodeSize
	 */
	public boolean isSameNodeSize()
	{
		return this.mSameNodeSize;
	}

	/**
	 * Returns the maximum size in x direction of the tree
	 * 
	 * @return The maximum size in x direction of the tree
	 */
	public int getMaxSizeX()
	{
		if (mTreeModel == null || mTreeDisplaySettings == null)
		{
			return 0;
		}

		// While a relayout is pending, the size is reported as 0 until doLayout has run.
		if (mTreeDisplaySettings.getReLayout())
		{
			return 0;
		}

		int sizeX = mTreeDisplaySettings.getTreeWidth();
		if (!this.mIgnoreZoomFactor)
			sizeX = (int) (sizeX * this.mTreeDisplaySettings.getZoomFactor() * .01);

		return sizeX;
	}

	/**
	 * Returns the maximum size in y direction of the tree
	 * 
	 * @return The maximum size in y direction of the tree
	 */
	public int getMaxSizeY()
	{

		if (mTreeModel == null || mTreeDisplaySettings == null)
		{
			return 0;
		}

		if (mTreeDisplaySettings.getReLayout())
		{
			return 0;
		}

		int sizeY = mTreeDisplaySettings.getTreeHeight();
		if (!this.mIgnoreZoomFactor)
			sizeY = (int) (sizeY * this.mTreeDisplaySettings.getZoomFactor() * .01);
		return sizeY;
	}

	/**
	 * Calculates the tree size. The Tree size is rounded up to an integer value
	 * 
	 * @return A <tt>dimension</tt> element with width and height of the tree
	 */
	public Dimension calculateTreeSize()
	{

		// Layout the nodes to get their size and prepare the coordinate map
		doLayout();
		return new Dimension(mTreeDisplaySettings.getTreeWidth(), mTreeDisplaySettings.getTreeHeight());

	}

	/**
	 * Sets the zoomOverride attribute.
	 * 
	 * @param pZoomOverride
	 *            Provides a flag to override zoom interaction when printing trees
	 */
	public void setZoomOverride(boolean pZoomOverride)
	{
		this.mIgnoreZoomFactor = pZoomOverride;
	}

	/**
	 * Layout the tree using the display settings and the tree layout settings defined in the model
	 */
	public void doLayout()
	{

		// A tree model is required for the layout
		if (mTreeModel == null)
		{
			throw new TreeRendererException("doLayout()", null);
		}

		if (hasCollapsedNodesChanged())
		{
			updateCoordinateMap();
			mTreeDisplaySettings.setReLayout(true);
		}

		// Performance optimization: early return if no need to relayout
		if (!mTreeDisplaySettings.getReLayout())
		{
			return;
		}

		if (DEBUG)
		{
			System.out.println("Begin doLayout");
		}
		// Create a dummy Graphics2D to initialize font metrics and compute the tree size
		Graphics2D graphics = (new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB)).createGraphics();
		// Font metrics must be set before initTreeDisplaySettings, because it throws when
		// mFontMetrics is null.
		initializeFontMetrics(graphics);

		initTreeDisplaySettings();
		mSameNodeSize = true;
		// clear cached wraps so that they recalculate with any model update
		((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).clearWrappedLabels();
		// Node sizes must be computed before label sizes, because label wrapping compares text
		// width against each node's width.
		calculateNodeSize();
		calculateLabelSize();
		// The expand/collapse box sizes must exist before initTreeLayoutSettings, which reads the
		// root's box width to set the minimum element distance.
		calculateExpColBoxSize();

		if (mTreeDisplaySettings.getCustomSettings().getSplitIndicatorBoxDisplayState())
		{
			calculateSplitIndicatorBoxSize();
		}

		initTreeLayoutSettings();

		mLayoutManager = new Layout(mTreeModel, mTreeStateInfo, new TreeDisplayInfo(this.mTreeDisplaySettings, this.mCoordinateMap));

		mLayoutManager.layout();

		// Render the legend table
		if (mTreeDisplaySettings.getCustomSettings().getLegendTableDisplayState() && mTreeModel.getStatistics().isClassification() && mTreeModel.getMetadata().getTarget().getValidValueNames() != null)
		{
			calculateLegendTableSize();
			boolean reLayoutRequired = adjustTreeSizeForLegendTable();

			// If the legend table altered the layout then re-layout the tree
			if (reLayoutRequired)
			{
				mLayoutManager = new Layout(mTreeModel, mTreeStateInfo, new TreeDisplayInfo(this.mTreeDisplaySettings, this.mCoordinateMap));

				mLayoutManager.layout();
			}
		}

		// Initialize Link Renderer
		mLinkRenderer = new LinkRenderer(mTreeModel, mTreeStateInfo, mTreeDisplaySettings, mCoordinateMap);

		if (mTreeDisplaySettings != null)
		{
			// Clearing the flag lets the next call return early until the collapsed nodes or the
			// settings change again.
			mTreeDisplaySettings.setReLayout(false);
		}

		graphics.dispose();

		if (DEBUG)
		{
			System.out.println("End doLayout");
		}

	}

	@Override
	public String toString()
	{
		String result = "";
		result += "\nTreeModel: " + mTreeModel;
		result += "\nTreeStateInfo: " + mTreeStateInfo;
		result += "\nCoordinatemap: " + mCoordinateMap;
		result += "\nTreeDisplaySettings: " + mTreeDisplaySettings;
		if (mTableInfoHashMap != null)
		{
			result += "\nTableInfoHashMap" + mTableInfoHashMap;
		}
		if (mNodeDimensionHashMap != null)
		{
			result += "\nNodeDimensionHashMap: " + mNodeDimensionHashMap;
		}
		result += "\nLayoutManager: " + mLayoutManager;
		result += "\nLinkRenderer: " + mLinkRenderer;
		result += "\nSameNodeSize: " + mSameNodeSize;
		result += "\nIgnoreZoomFactor: " + mIgnoreZoomFactor;
		result += "\nFontMetrics: " + mFontMetrics;
		result += "\nDefaultNodeHeight: " + mDefaultNodeHeight;
		result += "\nDefaultNodeWidth: " + mDefaultNodeWidth;

		result += "\nLabels";
		ITreeNode[] nodes = this.mTreeStateInfo.getVisibleNodes();
		for (int i = 0; i < nodes.length; i++)
		{
			String label = LabelFormatter.getUpperLabel(nodes[i], new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
			result += "\nUpper label for node id:" + nodes[i].getId();
			if (label != null)
			{
				result += "\n" + label;
			}
			if (nodes[i].getNumChildren() > 0)
			{
				label = LabelFormatter.getLowerLabel(nodes[i], new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
				result += "\nLower label for node id:" + nodes[i].getId();
				if (label != null)
				{
					result += "\n" + label;
				}
			}
		}

		return result;
	}

	/**
	 * Calculates the font metrics for drawing labels, links etc..
	 * 
	 * @param pGraphics
	 *            The java graphics2D used to obtain the <tt>FontMetrics</tt> and <tt>FontRendererContext></tt>
	 */
	private void initializeFontMetrics(Graphics2D pGraphics)
	{
		if (mTreeModel == null)
		{
			throw new TreeRendererException("TreeRenderer()", null);
		}
		TreeDisplaySettings tds = mTreeDisplaySettings;

		mFontMetrics = pGraphics.getFontMetrics(tds.getFont());
		if (mFontMetrics == null)
		{
			throw new TreeRendererException("TreeRenderer()", null);
		}

		mLegendFontMetrics = pGraphics.getFontMetrics(tds.getLegendFont());
		if (mLegendFontMetrics == null)
		{
			throw new TreeRendererException("TreeRenderer()", null);
		}

		pGraphics.setFont(tds.getLegendFont());
		mLegendFontRenderContext = pGraphics.getFontRenderContext();
		if (mLegendFontRenderContext == null)
		{
			throw new TreeRendererException("TreeRenderer()", null);
		}

		pGraphics.setFont(tds.getFont());
		mFontRenderContext = pGraphics.getFontRenderContext();
		if (mFontRenderContext == null)
		{
			throw new TreeRendererException("TreeRenderer()", null);
		}

	}

	/**
	 * Calculates the unit height and unit width for the tree
	 * */
	private void initTreeDisplaySettings()
	{

		if (mFontMetrics == null)
		{
			throw new TreeRendererException("initTreeDisplaySettings()", null);
		}
		// Tree display settings use a single blank character as base unit
		String unitString = TVUtil.getString(mTreeDisplaySettings.getBundle(), "IDS_SINGLE_BLANK");
		TreeDisplaySettings tds = mTreeDisplaySettings;
		tds.setUnitHeight(mFontMetrics.getHeight());
		// The base unit is the width of the bundle's single-blank string and the full font height.
		tds.setUnitWidth(mFontMetrics.stringWidth(unitString));
	}

	/**
	 * Initializes tree layout settings based on TreeDisplaySettings.
	 */
	private void initTreeLayoutSettings()
	{
		TreeLayoutSettings tls = mTreeDisplaySettings.getTreeLayoutSettings();

		if (tls == null)
		{
			throw new TreeRendererException("initTreeLayoutSettings()", null);
		}

		// Minimum distance between height of tree element(node,link,label)
		// is the maximum of the box size (if expcol box displayed)
		// and unit height

		TreeElementDisplaySettings expColBoxSettings = null;

		// If ExpColBox is displayed, calculate distance between node on the basis
		// of ExpColBox size (same as for label).

		if (mTreeDisplaySettings.getCustomSettings().getExpandCollapseBoxDisplayState())
		{
			expColBoxSettings = mCoordinateMap.getExpandCollapseBoxSettings(mTreeModel.getRoot());
		}

		// The minimum distance is the larger of 1.2 times the box width and 1.2 times the unit
		// height, truncated to an int. For example, a unit height of 15 gives 18, and a box width
		// of 16 gives 19.2, so 19 wins.
		double exp = expColBoxSettings == null ? 0 : expColBoxSettings.getWidth() * 1.2;
		double unit = mTreeDisplaySettings.getUnitHeight() * 1.2;

		if (exp < unit)
		{
			tls.setMinTreeElementDistance((int) unit);
		}
		else
		{
			tls.setMinTreeElementDistance((int) exp);
		}

		// Nodes are kept at least five unit widths apart.
		tls.setMinNodeSeparation(mTreeDisplaySettings.getUnitWidth() * 5);

		// Tree Layout settings fill
		TreeLayoutSettings treeLayoutSettings = mTreeDisplaySettings.getTreeLayoutSettings();
		// Every margin starts at three units. adjustTreeSizeForLegendTable may enlarge these
		// margins later.
		int topMargin = mTreeDisplaySettings.getUnitHeight() * 3;
		int leftMargin = mTreeDisplaySettings.getUnitWidth() * 3;
		int bottomMargin = mTreeDisplaySettings.getUnitHeight() * 3;
		int rightMargin = mTreeDisplaySettings.getUnitWidth() * 3;
		treeLayoutSettings.setTopMargin(topMargin);
		treeLayoutSettings.setLeftMargin(leftMargin);
		treeLayoutSettings.setBottomMargin(bottomMargin);
		treeLayoutSettings.setRightMargin(rightMargin);
	}

	private void calculateLabelSize()
	{

		ITreeNode[] visibleNodes = this.mTreeStateInfo.getVisibleNodes();

		TreeCustomSettings tcs = (TreeCustomSettings) mTreeDisplaySettings.getCustomSettings();

		for (int i = 0; i < visibleNodes.length; i++)
		{

			// upper label
			if (tcs.getUpperLabelDisplayState())
			{
				String upperLabel = LabelFormatter.getUpperLabel(visibleNodes[i], new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
				if (upperLabel != null)
				{
					if (mCoordinateMap.getUpperLabelSettings(visibleNodes[i]) == null)
					{
						mCoordinateMap.getNodeDisplayData(visibleNodes[i]).createUpperLabelSettings();
					}

					int strHeight = mFontMetrics.getHeight();
					int stringWidth = mFontMetrics.stringWidth(upperLabel);
					int nodeWidth = mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).getWidth();

					// Wrapping starts only when the text is wider than the node width times the
					// factor. For example, node width 100 with factor 1.5 wraps text wider than
					// 150 pixels.
					if (tcs.getUpperLabelWrapping() && stringWidth > nodeWidth * tcs.getUpperLabelWrappingFactor())
					{
						// the label is wider than width*factor: wrap it and place it in the wrapping map
						String wrappedLabels[] = StringWrapperHelper.textToWrappedLines(upperLabel, mTreeDisplaySettings.getFont(), (int) (nodeWidth * tcs.getUpperLabelWrappingFactor()), mTreeDisplaySettings
								.getLocale(), mFontRenderContext);

						tcs.addWrappedUpperLabel(visibleNodes[i], wrappedLabels);
						int wrapHeight = tcs.getWrappingLabelSeparatorHeight();
						// The height is the line height for each line, plus a separator between
						// lines. For example, 3 lines of height 15 with separator 2 give 45 + 4 =
						// 49.
						mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).setHeight(mFontMetrics.getHeight() * wrappedLabels.length + wrapHeight * (wrappedLabels.length - 1));
						int maxStringWidth = 0;
						for (int x = 0; x < wrappedLabels.length; x++)
						{
							int temp = mFontMetrics.stringWidth(wrappedLabels[x]);
							if (temp > maxStringWidth)
							{
								maxStringWidth = temp;
							}
						}
						// Label width = widest wrapped length
						mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).setWidth(maxStringWidth);
					}
					else
					{
						mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).setHeight(strHeight);
						mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).setWidth(stringWidth);
					}
				}
			}

			// lower label
			if (visibleNodes[i].getNumChildren() > 0)
			{

				// Lower labels are sized only for expanded nodes that have children.
				// drawLowerLabel applies the same condition.
				if (tcs.getLowerLabelDisplayState() && !mTreeStateInfo.isNodeCollapsed(visibleNodes[i].getId()))
				{
					String lowerLabel = LabelFormatter.getLowerLabel(visibleNodes[i], new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
					if (lowerLabel != null)
					{
						if (mCoordinateMap.getLowerLabelSettings(visibleNodes[i]) == null)
						{
							mCoordinateMap.getNodeDisplayData(visibleNodes[i]).createLowerLabelSettings();
						}
						int height = mFontMetrics.getHeight();
						int separatorHeight = tcs.getWrappingLabelSeparatorHeight();
						int stringWidth = 0;

						// With predictor statistics hidden, only the label width counts. With them
						// shown, the wider of the two strings sets the width.
						if (tcs.getLowerLabelDisplayState() && !tcs.getShowPredictorStatistics())
						{
							// only one shown
							stringWidth = mFontMetrics.stringWidth(lowerLabel);
						}
						else
							// both need to be shown. use the bigger one
							if (tcs.getLowerLabelDisplayState() && tcs.getShowPredictorStatistics())
							{
								int tempLabelWidth = mFontMetrics.stringWidth(lowerLabel);
								int tempPSWidth = 0;
								String predictorStatistics = LabelFormatter.getPredictorStatistics(visibleNodes[i], new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
								if (predictorStatistics != null)
								{
									tempPSWidth = mFontMetrics.stringWidth(predictorStatistics);
								}
								if (tempLabelWidth > tempPSWidth)
								{
									stringWidth = tempLabelWidth;
								}
								else
								{
									stringWidth = tempPSWidth;
								}
							}

						int nodeWidth = mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).getWidth();

						if (tcs.getLowerLabelWrapping() && stringWidth > nodeWidth * tcs.getLowerLabelWrappingFactor())
						{
							// the label is wider than width*factor: wrap it and place it in the wrapping map
							String wrappedLabels[] = StringWrapperHelper.textToWrappedLines(lowerLabel, mTreeDisplaySettings.getFont(), (int) (nodeWidth * tcs.getLowerLabelWrappingFactor()), mTreeDisplaySettings
									.getLocale(), mFontRenderContext);
							tcs.addWrappedLowerLabel(visibleNodes[i], wrappedLabels);
							String ps = LabelFormatter.getPredictorStatistics(visibleNodes[i], new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
							String[] psLabels = null;
							// wrap predictor statistics
							if (ps != null)
							{
								psLabels = StringWrapperHelper.textToWrappedLines(ps, mTreeDisplaySettings.getFont(), (int) (nodeWidth * tcs.getLowerLabelWrappingFactor()), mTreeDisplaySettings.getLocale(),
										mFontRenderContext);
								tcs.addWrappedPredictorStatistics(visibleNodes[i], psLabels);

							}
							if (tcs.getShowPredictorStatistics() && ps != null)
							{
								// The label block and the statistics block are each sized as lines
								// plus separators, and one more separator divides the two blocks.
								int totalLabelHeight = mFontMetrics.getHeight() * wrappedLabels.length + separatorHeight * (wrappedLabels.length - 1);
								int psHeight = mFontMetrics.getHeight() * psLabels.length + separatorHeight * (psLabels.length - 1);
								mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setHeight(totalLabelHeight + separatorHeight + psHeight);
							}
							else
							{
								mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setHeight(mFontMetrics.getHeight() * wrappedLabels.length + separatorHeight * (wrappedLabels.length - 1));
							}
							int maxStringWidth = 0;
							for (int x = 0; x < wrappedLabels.length; x++)
							{
								int temp = mFontMetrics.stringWidth(wrappedLabels[x]);
								if (temp > maxStringWidth)
								{
									maxStringWidth = temp;
								}
							}
							if (psLabels != null)
							{
								for (int x = 0; x < psLabels.length; x++)
								{
									int temp = mFontMetrics.stringWidth(psLabels[x]);
									if (temp > maxStringWidth)
									{
										maxStringWidth = temp;
									}
								}
							}
							// Label width = widest wrapped length
							mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setWidth(maxStringWidth);
						}
						else
						{
							mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setWidth(stringWidth);
							String ps = LabelFormatter.getPredictorStatistics(visibleNodes[i], new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
							if (tcs.getShowPredictorStatistics() && ps != null)
							{
								// Two unwrapped lines, the label and the statistics, plus one
								// separator. For example, 15 * 2 + 2 = 32.
								mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setHeight(height * 2 + separatorHeight);
							}
							else
							{
								mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setHeight(height);
							}
						}

					}

				}

			}

		}
	}

	/**
	 * Calculates the size of the expand/collapse box. Width and height are set to four times the unit width
	 */
	private void calculateExpColBoxSize()
	{
		ITreeNode[] visibleNodes = this.mTreeStateInfo.getVisibleNodes();

		TreeDisplaySettings tds = this.mTreeDisplaySettings;

		for (int i = 0; i < visibleNodes.length; i++)
		{
			if (tds.getCustomSettings().getExpandCollapseBoxDisplayState())
			{
				if (mCoordinateMap.getExpandCollapseBoxSettings(visibleNodes[i]) == null)
				{
					mCoordinateMap.getNodeDisplayData(visibleNodes[i]).createExpColBoxSettings();
				}

				// Both boxes are square, with sides of four unit widths. For example, a unit width
				// of 4 gives a 16 pixel box.
				int side = (tds.getUnitWidth() * 4);

				mCoordinateMap.getExpandCollapseBoxSettings(visibleNodes[i]).setHeight(side);
				mCoordinateMap.getExpandCollapseBoxSettings(visibleNodes[i]).setWidth(side);
			}
		}
	}

	/**
	 * Calculates the size of the split indicator box
	 */
	private void calculateSplitIndicatorBoxSize()
	{
		ITreeNode[] visibleNodes = this.mTreeStateInfo.getVisibleNodes();

		TreeDisplaySettings tds = this.mTreeDisplaySettings;

		for (int i = 0; i < visibleNodes.length; i++)
		{
			// The settings are created lazily, so a map rebuilt by updateCoordinateMap gets them
			// again here.
			if (mCoordinateMap.getSplitIndicatorBoxSettings(visibleNodes[i]) == null)
			{
				mCoordinateMap.getNodeDisplayData(visibleNodes[i]).createSplitIndicatorBoxSettings();
			}

			// Custom split - display an icon
			int side = (tds.getUnitWidth() * 4);

			mCoordinateMap.getSplitIndicatorBoxSettings(visibleNodes[i]).setHeight(side);
			mCoordinateMap.getSplitIndicatorBoxSettings(visibleNodes[i]).setWidth(side);
		}
	}

	/**
	 * Calculates the height and width of all the nodes in the tree
	 */
	private void calculateNodeSize()
	{

		// Find the tree size depending on the width of categories
		ITreeNode[] visibleNodes = this.mTreeStateInfo.getVisibleNodes();

		mTreeNodeRenderer = new TreeNodeRenderer(mTreeModel, mTreeStateInfo, mTreeDisplaySettings, mCoordinateMap);

		int strokeWidth = mTreeDisplaySettings.getAdjustedStrokeWidth();

		// Calculate the size of the first node
		ATableInfo tableInfo = null;

		mTableInfoHashMap = new HashMap();
		mNodeDimensionHashMap = new HashMap();

		if (mTreeModel.getStatistics().isClassification())
		{

			tableInfo = new ClsTableInfo();

		}
		else
		{

			tableInfo = new RegTableInfo();

		}
		// The first visible node is always measured. This assumes at least one visible node; with
		// an empty array this index would throw. The table info type follows the model:
		// classification or regression.
		NodeDimension dimension = mTreeNodeRenderer.getSize(visibleNodes[0], tableInfo, mFontMetrics, mFontRenderContext);

		// The entries are keyed by node id, so drawTree can find them again by the same id.
		mTableInfoHashMap.put(new Integer(visibleNodes[0].getId()), tableInfo);
		mNodeDimensionHashMap.put(new Integer(visibleNodes[0].getId()), dimension);
		int nodeHeight = dimension.getHeight();
		int nodeWidth = dimension.getWidth();

		// A zero dimension from the node renderer falls back to the default size. Otherwise the
		// stroke width is added once for each side. For example, height 40 with stroke 2 gives 44.
		if (nodeHeight != 0)
		{
			nodeHeight += strokeWidth * 2;
		}
		else
		{
			nodeHeight = mDefaultNodeHeight;
		}

		if (nodeWidth != 0)
		{
			nodeWidth += strokeWidth * 2;
		}
		else
		{
			nodeWidth = mDefaultNodeWidth;
		}

		// Legend table displays at a set distance from the root node, this can cause the
		// legend table to be halfway through the node depending on the settings. for this reason
		// the distance from the root node is decided depending on the orientation.
		byte currentOrientation = mTreeDisplaySettings.getOrientation();
		if (currentOrientation == ITreeDisplaySettings.TV_TOPDOWN)
		{
			// The legend keeps half a node's extent away from the root, measured along the layout
			// direction. For example, a node 120 wide gives a distance of 60 top-down.
			// Other orientations keep the previous distance.
			mLegendTableDistanceFromRootNode = (nodeWidth / 2);
		}
		else if (currentOrientation == ITreeDisplaySettings.TV_LEFTRIGHT || currentOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)
		{
			mLegendTableDistanceFromRootNode = (nodeHeight / 2);
		}

		mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).setHeight(nodeHeight);
		mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).setWidth(nodeWidth);

		if (mSameNodeSize)
		{
			// One-size-fits-all is kept only if the first node has no infinite or NaN value.
			// Otherwise every remaining node is measured on its own.
			mSameNodeSize = !mTreeNodeRenderer.isAnyInfiniteOrNaNValue(visibleNodes[0]);
		}

		if (mSameNodeSize)
		{
			if (DEBUG)
			{
				System.out.println("Same Node Size");
			}
			// Copying the first node's size starts at index 1, because index 0 was already set
			// above.
			for (int i = 1; i < visibleNodes.length; i++)
			{
				mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).setHeight(nodeHeight);
				mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).setWidth(nodeWidth);
			}

		}
		else
		{
			if (DEBUG)
			{
				System.out.println("Different Node Size");
			}

			for (int i = 1; i < visibleNodes.length; i++)
			{
				if (mTreeModel.getStatistics().isClassification())
				{

					tableInfo = new ClsTableInfo();

				}
				else
				{

					tableInfo = new RegTableInfo();

				}
				dimension = mTreeNodeRenderer.getSize(visibleNodes[i], tableInfo, mFontMetrics, mFontRenderContext);

				mTableInfoHashMap.put(new Integer(visibleNodes[i].getId()), tableInfo);
				mNodeDimensionHashMap.put(new Integer(visibleNodes[i].getId()), dimension);
				nodeHeight = dimension.getHeight();
				nodeWidth = dimension.getWidth();
				if (nodeHeight != 0)
				{
					nodeHeight += strokeWidth * 2;
				}
				else
				{
					nodeHeight = mDefaultNodeHeight;
				}

				if (nodeWidth != 0)
				{
					nodeWidth += strokeWidth * 2;
				}
				else
				{
					nodeWidth = mDefaultNodeWidth;
				}
				mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).setHeight(nodeHeight);
				mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).setWidth(nodeWidth);
			}
		}

	}

	/**
	 * Calculates size of legend table which varies with size of labels.
	 */
	private void calculateLegendTableSize()
	{
		mLegendTableRenderer = new LegendTableRenderer(mTreeModel, mTreeDisplaySettings, ((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).getCategoryLabelsWrapped());

		ITreeNode[] nodes = mTreeStateInfo.getVisibleNodes();
		if (nodes.length > 0)
		{
			mLegendTableSize = mLegendTableRenderer.calculateLegendSize(mLegendFontMetrics, mLegendFontRenderContext);
		}
	}

	/**
	 * Determines whether a tree needs to be re-layed out after inserted the legend table. If so, alters tree layout settings.
	 * 
	 * @return Boolean representing whether tree needs to be re-layed out after tree layed out.
	 */
	private boolean adjustTreeSizeForLegendTable()
	{
		boolean reLayOutTree = false;

		TreeLayoutSettings treeLayoutSettings = mTreeDisplaySettings.getTreeLayoutSettings();

		if (treeLayoutSettings == null)
		{
			throw new TreeRendererException("adjustTreeSizeForLegendTable()", null);
		}

		ITreeNode[] nodes = mTreeStateInfo.getVisibleNodes();

		// The horizontal padding is three times the current left margin. It is computed before any
		// margin is changed, so it uses the value from this layout.
		mLegendTableAdjustmentHorizontalMargin = treeLayoutSettings.getLeftMargin() * 3;
		mLegendTableAdjustmentVerticalMargin = mTreeDisplaySettings.getUnitHeight() * 3;

		byte currentOrientation = mTreeDisplaySettings.getOrientation();

		if (currentOrientation == ITreeDisplaySettings.TV_TOPDOWN)
		{
			int nodeX = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getLeftX();
			int nodeLabelX = getSmallerLeftXFromNodeAndUpperLabel(nodes[0]);

			ITreeElementDisplaySettings upperLabelSettings = mCoordinateMap.getUpperLabelSettings(nodes[0]);

			int upperLabelBottomYCoordinate = 0;
			if (upperLabelSettings != null)
			{
				upperLabelBottomYCoordinate = upperLabelSettings.getBottomY();
			}

			int legendUpperLefthandCornerXCoordinate = 0;
			int legendUpperLefthandCornerYCoordinate = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getBottomY() - mLegendTableSize.height;

			// If a legend aligned with the root's bottom would reach above the bottom of the upper
			// label, the legend is moved left of both the node and the label.
			if (legendUpperLefthandCornerYCoordinate < upperLabelBottomYCoordinate)
			{
				legendUpperLefthandCornerXCoordinate = nodeLabelX - mLegendTableDistanceFromRootNode - mLegendTableSize.width;
			}
			else
			{
				legendUpperLefthandCornerXCoordinate = nodeX - mLegendTableDistanceFromRootNode - mLegendTableSize.width;
			}

			if (legendUpperLefthandCornerXCoordinate <= 0)
			{
				// A negative or zero x is pushed right by adding its magnitude plus the padding.
				// For example, x = -30 with a left margin of 12 gives 12 + 30 + 36 = 78.
				treeLayoutSettings.setLeftMargin(treeLayoutSettings.getLeftMargin() - legendUpperLefthandCornerXCoordinate + mLegendTableAdjustmentHorizontalMargin);

				reLayOutTree = true;
			}

			if (legendUpperLefthandCornerYCoordinate <= 0)
			{
				// The top margin grows the same way, by the overshoot plus three unit heights.
				treeLayoutSettings.setTopMargin(treeLayoutSettings.getTopMargin() - legendUpperLefthandCornerYCoordinate + mLegendTableAdjustmentVerticalMargin);

				reLayOutTree = true;
			}
		}
		else if (currentOrientation == ITreeDisplaySettings.TV_LEFTRIGHT)
		{
			int nodeX = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getRightX();
			int nodeY = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getTopY();
			// Left to right, the legend sits above the root, right-aligned with it, separated by
			// the legend distance.
			int legendUpperLefthandCornerYCoordinate = nodeY - mLegendTableDistanceFromRootNode - mLegendTableSize.height;
			int legendUpperLefthandCornerXCoordinate = nodeX - mLegendTableSize.width;

			if (legendUpperLefthandCornerYCoordinate < 0)
			{
				treeLayoutSettings.setTopMargin(treeLayoutSettings.getTopMargin() - legendUpperLefthandCornerYCoordinate + mLegendTableAdjustmentVerticalMargin);

				reLayOutTree = true;
			}
			if (legendUpperLefthandCornerXCoordinate < 0)
			{
				treeLayoutSettings.setLeftMargin(treeLayoutSettings.getLeftMargin() - legendUpperLefthandCornerXCoordinate + mLegendTableAdjustmentHorizontalMargin);

				reLayOutTree = true;
			}
		}

		else if (currentOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)
		{
			int nodeX = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getLeftX();
			int nodeY = mCoordinateMap.getNodeDisplaySettings(nodes[0]).getTopY();
			int legendUpperLefthandCornerYCoordinate = nodeY - mLegendTableDistanceFromRootNode - mLegendTableSize.height;
			// Right to left, the legend is left-aligned with the root. This value is its right
			// edge, which is compared against the tree width.
			int legendRightXCoordinate = nodeX + mLegendTableSize.width;

			if (legendUpperLefthandCornerYCoordinate < 0)
			{
				treeLayoutSettings.setTopMargin(treeLayoutSettings.getTopMargin() - legendUpperLefthandCornerYCoordinate + mLegendTableAdjustmentVerticalMargin);

				reLayOutTree = true;
			}
			if (legendRightXCoordinate > mTreeDisplaySettings.getTreeWidth())
			{
				// The left margin, which the right-to-left layout puts at the right, is extended by
				// how far the legend runs past the tree, plus the horizontal padding.
				treeLayoutSettings.setLeftMargin(treeLayoutSettings.getLeftMargin() + legendRightXCoordinate - mTreeDisplaySettings.getTreeWidth() + mLegendTableAdjustmentHorizontalMargin);

				reLayOutTree = true;
			}
		}

		return reLayOutTree;
	}

	/**
	 * Retrieves the smallest left x coordinate for a node and its corresponding upper label.
	 */
	int getSmallerLeftXFromNodeAndUpperLabel(ITreeNode pNode)
	{
		// Returns the leftmost x of the node and its upper label. When the node has no upper
		// label, the node's own left x is used.
		int nodeX = mCoordinateMap.getNodeDisplaySettings(pNode).getLeftX();
		ITreeElementDisplaySettings upperLabelSettings = mCoordinateMap.getUpperLabelSettings(pNode);
		int smallestXCoordinate = 0;
		if (upperLabelSettings != null)
		{
			int upperLabelX = upperLabelSettings.getLeftX();
			if (nodeX < upperLabelX)
			{
				smallestXCoordinate = nodeX;
			}
			else
			{
				smallestXCoordinate = upperLabelX;
			}
		}
		else
		{
			smallestXCoordinate = nodeX;
		}

		return smallestXCoordinate;
	}

	/**
	 * Renders a tree given a java graphics
	 * 
	 * @param pGraphics
	 *            The java graphics2D to draw the tree on
	 */
	private void drawTree(Graphics2D pGraphics)
	{

		if (DEBUG)
		{
			System.out.println("Begin Rendering Tree");
		}

		TreeDisplaySettings tds = mTreeDisplaySettings;

		// Save states for the original Graphics2D
		Paint paintOld = pGraphics.getPaint();

		// Render nodes
		if (DEBUG)
		{
			System.out.println("Begin Rendering Nodes");
		}
		ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();

		// Render nodes
		for (int i = 0; i < visibleNodes.length; i++)
		{

			// draw backing rect so that lines beneath have no effect on nodes
			pGraphics.setPaint(tds.getNodeBkndPaint());
			TreeElementDisplaySettings displaySettings = mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]);
			pGraphics.fillRect(displaySettings.getLeftX(), displaySettings.getTopY(), displaySettings.getWidth(), displaySettings.getHeight());
			pGraphics.setPaint(paintOld);

			// When all nodes share one size, calculateNodeSize only measured the first visible
			// node and stored its table info and dimension. Every node is therefore drawn with the
			// entries keyed by visibleNodes[0].
			mTreeNodeRenderer.redraw(visibleNodes[i], mSameNodeSize ? (ATableInfo) mTableInfoHashMap.get(new Integer(visibleNodes[0].getId())) : (ATableInfo) mTableInfoHashMap.get(new Integer(visibleNodes[i].getId())),
					mSameNodeSize ? (NodeDimension) mNodeDimensionHashMap.get(new Integer(visibleNodes[0].getId())) : (NodeDimension) mNodeDimensionHashMap.get(new Integer(visibleNodes[i].getId())), pGraphics);

			// Labels and boxes are drawn after the node body. The border is drawn last so it stays
			// on top.
			drawLowerLabel(visibleNodes[i], pGraphics);
			drawUpperLabel(visibleNodes[i], pGraphics);
			drawExpColBox(visibleNodes[i], pGraphics);

			if (this.mTreeDisplaySettings.getCustomSettings().getSplitIndicatorBoxDisplayState())
			{
				ISplitRule rule = LabelFormatter.getPredictor(visibleNodes[i]);
				// split indicator is only drawn for custom split rules
				if (rule != null && rule.getSplitRuleType() == ISplitRule.CUSTOM)
				{
					drawSplitIndicator(visibleNodes[i], pGraphics);
				}
			}
			// Draw border (has fixed thickness) for all nodes
			drawBorder(visibleNodes[i], pGraphics);
		}
		if (DEBUG)
		{
			System.out.println("End Rendering Nodes");
		}

		// Render links
		drawLink(pGraphics);

		if (DEBUG)
		{
			System.out.println("End Rendering Tree");
		}
	}

	/**
	 * Draws a border for the specified node. Color is the node border color, or the tree color if none is set
	 * 
	 * @param pNode
	 * 
	 *            The tree node to be redrawn
	 * @param pGraphics
	 *            The Java Graphics2D to draw the tree on
	 */
	private void drawBorder(ITreeNode pNode, Graphics2D pGraphics)
	{

		if (pGraphics == null)
		{
			throw new TreeRendererException("redraw()", null);
		}

		BasicStroke origStroke = null;
		int nodeId = pNode.getId();
		if (nodeId < 0)
		{
			throw new TreeRendererException("redraw()", null);
		}

		/*
		 * Draw border around the node
		 */
		boolean showSelectedNodes;
		boolean selectedNode;
		int activeNode;
		TreeDisplaySettings tds = mTreeDisplaySettings;

		showSelectedNodes = (tds != null) ? tds.getShowSelections() : true;

		selectedNode = mTreeStateInfo.isNodeSelected(nodeId);
		activeNode = mTreeStateInfo.getActiveNode();

		if (showSelectedNodes)
		{

			if (nodeId == activeNode)
			{

				// The stroke is captured for the active node so that the dashed marquee below can
				// reuse its width. This cast assumes the current stroke is a BasicStroke.
				origStroke = (BasicStroke) pGraphics.getStroke();

			}
			if (selectedNode)
			{

				origStroke = (BasicStroke) pGraphics.getStroke();
				// Selected nodes get a border one unit thicker than the current stroke. The stroke
				// is restored right after the border is drawn.
				pGraphics.setStroke(new BasicStroke(origStroke.getLineWidth() + 1f));
			}

		}

		// Draw node border
		TreeElementDisplaySettings displaySettings = mCoordinateMap.getNodeDisplaySettings(pNode);
		Color nodeBorderColor = mTreeDisplaySettings.getNodeBorderColor();
		pGraphics.setColor(nodeBorderColor == null ? mTreeDisplaySettings.getTreeColor() : nodeBorderColor);
		pGraphics.drawRect(displaySettings.getLeftX(), displaySettings.getTopY(), displaySettings.getWidth(), displaySettings.getHeight());

		if (showSelectedNodes && selectedNode)
		{
			pGraphics.setStroke(origStroke);
		}

		/*
		 * Draw marquee border around the active node
		 */

		if (showSelectedNodes)
		{

			if (nodeId == activeNode)
			{

				float dashes[] =
				{ 3f };

				pGraphics.setStroke(new BasicStroke(origStroke.getLineWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dashes, 0.0f));
				// The dashed marquee is drawn 3 pixels outside the node on every side, so it does
				// not cover the border.
				pGraphics.drawRect(displaySettings.getLeftX() - 3, displaySettings.getTopY() - 3, displaySettings.getWidth() + 6, displaySettings.getHeight() + 6);
				pGraphics.setStroke(origStroke);
			}

		}
	}

	/**
	 * Draw the links of the tree on the Java Graphics 2D
	 * 
	 * @param pGraphics
	 *            The Java Graphics 2D to draw the links on
	 */
	private void drawLink(Graphics2D pGraphics)
	{

		if (DEBUG)
		{
			System.out.println("Begin Rendering Link");
		}

		mLinkRenderer.redraw(pGraphics);
		if (DEBUG)
		{
			System.out.println("End Rendering Links");
		}
	}

	/**
	 * Draw the upper label to the node on the Java Graphics 2D
	 * 
	 * @param pNode
	 *            The node the upper label belongs to
	 * @param pGraphics
	 *            The Java Graphics 2D to draw the upper label for the given node
	 */
	private void drawUpperLabel(ITreeNode pNode, Graphics2D pGraphics)
	{

		// ------ draw upper node label, if not null
		if (mTreeDisplaySettings.getCustomSettings().getUpperLabelDisplayState() && mCoordinateMap.getUpperLabelSettings(pNode) != null)
		{
			String upperLabelString = LabelFormatter.getUpperLabel(pNode, new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));

			if (upperLabelString != null)
			{
				Color exteriorNodeTextColor = mTreeDisplaySettings.getExteriorNodeTextColor();
				pGraphics.setColor(exteriorNodeTextColor == null ? mTreeDisplaySettings.getTreeColor() : exteriorNodeTextColor);
				TreeCustomSettings tcs = (TreeCustomSettings) mTreeDisplaySettings.getCustomSettings();
				String wrappedStr[] = null;
				if (tcs.getUpperLabelWrapping() && tcs.getWrappedUpperLabel(pNode) != null)
				{
					wrappedStr = tcs.getWrappedUpperLabel(pNode);
					int strHeight = mFontMetrics.getHeight();
					int wrapHeight = tcs.getWrappingLabelSeparatorHeight();
					for (int i = 0; i < wrappedStr.length; i++)
					{
						// The 0.8 unit-height offset moves from the label's top to the text
						// baseline. Each further line steps down by one line height plus the
						// separator.
						int lineY = mCoordinateMap.getUpperLabelSettings(pNode).getTopY() + (int) (mTreeDisplaySettings.getUnitHeight() * 0.8) + i * strHeight + i * wrapHeight;
						pGraphics.drawString(wrappedStr[i], mCoordinateMap.getUpperLabelSettings(pNode).getLeftX(), lineY);
					}
				}
				else
				{
					pGraphics.drawString(upperLabelString, mCoordinateMap.getUpperLabelSettings(pNode).getLeftX(), mCoordinateMap.getUpperLabelSettings(pNode).getTopY()
							+ (int) (mTreeDisplaySettings.getUnitHeight() * 0.8));
				}
			}
		}
	}

	/**
	 * Draw the lower label to the node on the Java Graphics 2D
	 * 
	 * @param pNode
	 *            The node the lower label belongs to
	 * @param pGraphics
	 *            The Java Graphics 2D to draw the lower label for the given node
	 */
	private void drawLowerLabel(ITreeNode pNode, Graphics2D pGraphics)
	{
		if (pGraphics == null)
		{
			throw new TreeRendererException("drawLowerLabel()", null);
		}

		if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState() && mCoordinateMap.getLowerLabelSettings(pNode) != null && !mTreeStateInfo.isNodeCollapsed(pNode.getId()))
		{
			String lowerLabelString = LabelFormatter.getLowerLabel(pNode, new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
			int strHeight = mFontMetrics.getHeight();
			if (lowerLabelString != null)
			{
				Color exteriorNodeTextColor = mTreeDisplaySettings.getExteriorNodeTextColor();
				pGraphics.setColor(exteriorNodeTextColor == null ? mTreeDisplaySettings.getTreeColor() : exteriorNodeTextColor);
				TreeCustomSettings tcs = (TreeCustomSettings) mTreeDisplaySettings.getCustomSettings();
				int wrapHeight = tcs.getWrappingLabelSeparatorHeight();
				if (tcs.getLowerLabelWrapping() && (tcs.getWrappedLowerLabel(pNode) != null || tcs.getWrappedPredictorStatistics(pNode) != null))
				{
					String wrappedStr[] = tcs.getWrappedLowerLabel(pNode);
					int labelY = 0;
					if (wrappedStr == null)
					{ // case of only predictor statistics wrapped
						// Only the predictor statistics were wrapped, so the unwrapped label is
						// drawn as a single line.
						wrappedStr = new String[1];

						wrappedStr[0] = lowerLabelString;
					}

					for (int i = 0; i < wrappedStr.length; i++)
					{
						labelY = mCoordinateMap.getLowerLabelSettings(pNode).getTopY() + (int) (mTreeDisplaySettings.getUnitHeight() * 0.8) + i * strHeight + i * wrapHeight;
						int width = mFontMetrics.stringWidth(wrappedStr[i]);
						pGraphics.drawString(wrappedStr[i], mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - width / 2, labelY);
					}
					if (tcs.getShowPredictorStatistics())
					{
						String[] wrappedPredictor = tcs.getWrappedPredictorStatistics(pNode);
						if (wrappedPredictor != null)
						{
							// The statistics start one separator below the baseline of the last
							// label line.
							int psBaseY = labelY + wrapHeight;

							for (int i = 0; i < wrappedPredictor.length; i++)
							{
								int psY = psBaseY + (int) (mTreeDisplaySettings.getUnitHeight() * 0.8) + i * strHeight + i * wrapHeight;
								int width = mFontMetrics.stringWidth(wrappedPredictor[i]);
								pGraphics.drawString(wrappedPredictor[i], mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - width / 2, psY);
							}
						}
						else
						{
							// if no wrapped predictor statistics but show predictor is true then draw them anyway
							// happens when the only wrapping is that of the lower label but need the predictor shown.
							String predictorStatistic = LabelFormatter.getPredictorStatistics(pNode, new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
							if (predictorStatistic != null)
							{
								int width = mFontMetrics.stringWidth(predictorStatistic);
								// The unwrapped statistics line goes one baseline step plus one
								// separator below the last label line.
								int psY = labelY + ((int) (mTreeDisplaySettings.getUnitHeight() * 0.8) + wrapHeight);
								pGraphics.drawString(predictorStatistic, mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - width / 2, psY);
							}
						}
					}
				}
				else
				{
					int width = mFontMetrics.stringWidth(lowerLabelString);
					pGraphics.drawString(lowerLabelString, mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - width / 2, mCoordinateMap.getLowerLabelSettings(pNode).getTopY()
							+ (int) (mTreeDisplaySettings.getUnitHeight() * 0.8));

					if (tcs.getShowPredictorStatistics())
					{

						String predictorStatistic = LabelFormatter.getPredictorStatistics(pNode, new LabelFormatterData(mTreeModel, mTreeDisplaySettings, mResourceBundle));
						if (predictorStatistic != null)
						{
							int pWidth = mFontMetrics.stringWidth(predictorStatistic);
							// Without wrapping, the statistics sit one line height plus one
							// separator below the label's baseline.
							pGraphics.drawString(predictorStatistic, mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - pWidth / 2, mCoordinateMap.getLowerLabelSettings(pNode).getTopY()
									+ (int) (mTreeDisplaySettings.getUnitHeight() * 0.8) + strHeight + wrapHeight);

						}
					}
				}
			}
		}

	}

	/**
	 * Draw the expand collapse box to the node on the Java Graphics 2D
	 * 
	 * @param pNode
	 *            The node the expand collapse box belongs to
	 * @param pGraphics
	 *            The Java Graphics 2D to draw the expand collapse box for the given node the node has children
	 */
	private void drawExpColBox(ITreeNode pNode, Graphics2D pGraphics)
	{

		if (pNode.getNumChildren() > 0 && mTreeDisplaySettings.getCustomSettings().getExpandCollapseBoxDisplayState())
		{
			TreeElementDisplaySettings displaySettings = mCoordinateMap.getExpandCollapseBoxSettings(pNode);

			if (displaySettings != null)
			{

				TreeElementDisplaySettings bottomElementSettings = mCoordinateMap.getNodeDisplayData(pNode).getNodeDisplaySettings();

				// compute center of the display element
				int centerX = bottomElementSettings.getLeftX() + bottomElementSettings.getWidth() - displaySettings.getWidth() / 2;

				int centerY = bottomElementSettings.getTopY() + bottomElementSettings.getHeight() + displaySettings.getHeight() / 2;

				displaySettings.setCenterX(centerX);
				displaySettings.setCenterY(centerY);

				// draw backing rect so that lines beneath have no effect on display element
				pGraphics.setPaint(mTreeDisplaySettings.getNodeBkndPaint());
				pGraphics.fillRect(displaySettings.getLeftX(), displaySettings.getTopY(), displaySettings.getWidth(), displaySettings.getHeight());

				Color nodeBorderColor = mTreeDisplaySettings.getNodeBorderColor();
				pGraphics.setColor(nodeBorderColor == null ? mTreeDisplaySettings.getTreeColor() : nodeBorderColor);
				pGraphics.drawRect(displaySettings.getLeftX(), displaySettings.getTopY(), displaySettings.getWidth(), displaySettings.getHeight());

				// The plus or minus strokes cover the middle half of the box, from one quarter to
				// three quarters of its width.
				int delta = displaySettings.getWidth() / 4;

				Color interiorNodeTextColor = mTreeDisplaySettings.getInteriorNodeTextColor();
				pGraphics.setColor(interiorNodeTextColor == null ? mTreeDisplaySettings.getTreeColor() : interiorNodeTextColor);

				// Draw a plus or minus depending on collapsed or opened state

				pGraphics.drawLine(displaySettings.getLeftX() + delta, displaySettings.getCenterY(), displaySettings.getLeftX() + 3 * delta, displaySettings.getCenterY());

				if (mTreeStateInfo.isNodeCollapsed(pNode.getId()))
				{
					// A collapsed node gets an extra vertical stroke, which turns the minus into a
					// plus.
					pGraphics.drawLine(displaySettings.getCenterX(), displaySettings.getTopY() + delta, displaySettings.getCenterX(), displaySettings.getTopY() + 3 * delta);
				}
			}

		}

	}

	/**
	 * Draw the split indicator box to the node on the Java Graphics 2D
	 * 
	 * @param pNode
	 *            The node the split indicator box belongs to
	 * @param pGraphics
	 *            The Java Graphics 2D to draw the split indicator box for the given node if the node has children
	 */
	private void drawSplitIndicator(ITreeNode pNode, Graphics2D pGraphics)
	{

		if (pNode.getNumChildren() > 0 && mTreeDisplaySettings.getCustomSettings().getSplitIndicatorBoxDisplayState())
		{
			TreeElementDisplaySettings displaySettings = mCoordinateMap.getSplitIndicatorBoxSettings(pNode);

			if (displaySettings != null)
			{

				TreeElementDisplaySettings bottomElementSettings = mCoordinateMap.getNodeDisplayData(pNode).getNodeDisplaySettings();

				// compute center of the display element
				int centerX = bottomElementSettings.getLeftX() + displaySettings.getWidth() / 2;

				int centerY = bottomElementSettings.getTopY() + bottomElementSettings.getHeight() + displaySettings.getHeight() / 2;

				displaySettings.setCenterX(centerX);
				displaySettings.setCenterY(centerY);

				// draw backing rect so that lines beneath have no effect on display element
				pGraphics.setPaint(mTreeDisplaySettings.getNodeBkndPaint());
				pGraphics.fillRect(displaySettings.getLeftX(), displaySettings.getTopY(), displaySettings.getWidth(), displaySettings.getHeight());

				Color nodeBorderColor = mTreeDisplaySettings.getNodeBorderColor();
				pGraphics.setColor(nodeBorderColor == null ? mTreeDisplaySettings.getTreeColor() : nodeBorderColor);


				pGraphics.drawRect(displaySettings.getLeftX(), displaySettings.getTopY(), displaySettings.getWidth(), displaySettings.getHeight());

				// Custom split - display an icon
				pGraphics.drawImage(Images.CUSTOM_SPLIT_IMAGE.getImage(), displaySettings.getLeftX(), displaySettings.getTopY(), displaySettings.getWidth() + 1, displaySettings.getHeight(), null);
			}

		}

	}

	/**
	 * Determines whether the collapsed state in the treeStateInfo for each node differs from the current layed out tree. This check ensures that the tree is re-layed out every time the list
	 * of collapsed nodes changes
	 */
	private boolean hasCollapsedNodesChanged()
	{
		int newCollapsedNodeIds[] = mTreeStateInfo.getCollapsedNodeIds();
		boolean collapseSame = true;
		// When both arrays are empty nothing has changed. Otherwise the old and new collapsed id
		// lists count as equal only if they are the same length and every old id appears somewhere
		// in the new list, so order does not matter.
		if (! (mOldCollapsedNodeIds.length == 0 && newCollapsedNodeIds.length == 0))
		{
			if (mOldCollapsedNodeIds.length == newCollapsedNodeIds.length)
			{
				// The loop stops at the first old id missing from the new list. Duplicate ids are
				// not tracked separately, so two lists of equal length with different repeat
				// counts of the same ids can still compare as equal.
				for (int j = 0; collapseSame && j < mOldCollapsedNodeIds.length; j++)
				{
					boolean found = false;
					for (int k = 0; k < newCollapsedNodeIds.length; k++)
					{
						if (mOldCollapsedNodeIds[j] == newCollapsedNodeIds[k])
						{
							found = true;
							break;
						}
					}
					if (!found)
					{
						collapseSame = false;
					}
				}
			}
			else
			{
				collapseSame = false;
			}
		}
		// A true result makes doLayout rebuild the coordinate map and force a relayout. redraw
		// then stores the new ids, so the same change is not reported again.
		return !collapseSame;
	}

	/**
	 * Returns eventElement the mouse pointer. EventElement consists of node id and kindOfElement Corresponding to the element kind of TreeElementDisplaySettings
	 * 
	 * @param pPoint
	 *            The point of click in the component's coordinates
	 * @return Element clicked. If no element is at the clicked position, an EventElement with nothing set is returned
	 */
	public EventElement getEventElement(Point pPoint)
	{
		EventElement eEvent = new EventElement();

		if (pPoint != null)

		{
			// Screen points are divided by the zoom to get layout coordinates. For example, a
			// click at x 150 with zoom 150 maps to 100.
			double zoomFactor = this.mTreeDisplaySettings.getZoomFactor() * .01;
			Point2D.Double zoomEventPoint = new Point2D.Double(pPoint.getX() / zoomFactor, pPoint.getY() / zoomFactor);

			// loop through all displayed nodes
			ITreeNode[] visibleNodes = this.mTreeStateInfo.getVisibleNodes();

			for (int i = 0; i < visibleNodes.length; i++)
			{

				// Elements are tested in a fixed order: node, upper label, lower label,
				// expand/collapse box, split indicator, link. The first match wins, so overlapping
				// elements resolve in this order.
				if (isEnclosed(mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]), zoomEventPoint))
				{
					eEvent.setNodeId(visibleNodes[i].getId());
					eEvent.setElementType(TV_ELEMENT_NODE);
					return eEvent;
				}
				else
				{
					// A click on an upper label reports the parent's id. The root has no parent,
					// so it reports its own id.
					if (isEnclosed(mCoordinateMap.getUpperLabelSettings(visibleNodes[i]), zoomEventPoint))
					{
						/*
						 * The currentNode is from the coordinateMap. However since a collapsed node in the treeDisplay pertains to the treeModel, the currentNode needs to be reset
						 */
						ITreeNode parentNode = visibleNodes[i].getParent();
						if (parentNode != null)
						{
							eEvent.setNodeId(parentNode.getId());

						}
						else
						{
							/*
							 * If the parent node id null, then the tree only has one node; so the id that should be set is that of this node, NOT its parent
							 */

							eEvent.setNodeId(visibleNodes[i].getId());

						}
						eEvent.setElementType(TV_ELEMENT_LABEL);
						return eEvent;
					}
					else
					{
						if (isEnclosed(mCoordinateMap.getLowerLabelSettings(visibleNodes[i]), zoomEventPoint))
						{
							eEvent.setNodeId(visibleNodes[i].getId());
							eEvent.setElementType(TV_ELEMENT_LABEL);
							return eEvent;
						}
						else
						{
							if (mTreeDisplaySettings.getCustomSettings().getExpandCollapseBoxDisplayState() && isEnclosed(mCoordinateMap.getExpandCollapseBoxSettings(visibleNodes[i]), zoomEventPoint))
							{
								eEvent.setNodeId(visibleNodes[i].getId());
								eEvent.setElementType(TV_ELEMENT_EXP_COLLAPSE);
								return eEvent;
							}
							else
							{
								// The split indicator hit test depends on the split indicator box
								// display state.
								if (mTreeDisplaySettings.getCustomSettings().getSplitIndicatorBoxDisplayState() && isEnclosed(mCoordinateMap.getSplitIndicatorBoxSettings(visibleNodes[i]), zoomEventPoint))
								{
									eEvent.setNodeId(visibleNodes[i].getId());
									eEvent.setElementType(TV_ELEMENT_SPLIT_INDICATOR);
									return eEvent;
								}
								else
								{
									// Link hit testing needs the LinkRenderer created by doLayout.
									// It is reached only when no box or label of this node was
									// hit.
									if (mLinkRenderer.isOnLink(visibleNodes[i].getId(), zoomEventPoint))
									{
										eEvent.setNodeId(visibleNodes[i].getId());
										eEvent.setElementType(TV_ELEMENT_LINK);
										if (DEBUG)
										{
											System.out.println("Link clicked on Node : " + visibleNodes[i].getId());
										}
										return eEvent;
									}
								}
							}
						}
					}
				}
			}
		}
		// When nothing was hit, an EventElement with nothing set is returned.
		return eEvent;
	}

	/**
	 * Check if the point is inside of the given element settings.
	 * 
	 * @param pElementSettings
	 *            The TreeElementDisplaySettings
	 * @param pPoint
	 *            The point which might be inside of the elementSettings
	 * @return True if point is inside elementSettings. False if point is not inside of elementSettings or either argument is null
	 */
	private boolean isEnclosed(TreeElementDisplaySettings pElementSettings, Point2D pPoint)
	{

		if (pElementSettings == null || pPoint == null)
		{
			return false;
		}

		// enclosing
		return pElementSettings.getLeftX() <= pPoint.getX() && pElementSettings.getRightX() >= pPoint.getX() && pElementSettings.getTopY() <= pPoint.getY() && pElementSettings.getBottomY() >= pPoint
				.getY();
	}
}

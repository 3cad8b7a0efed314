package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.imageexport.ImageExporter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeViewerException;
import com.qualara.modelviewer.treeviewer.core.external.ATreeStateInfoFactory;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.INodeRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.DisplayData;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ACumulativeNodeFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class to draw a tree node image on Graphics or to create Image based on the
 * given PMML node IDs.
 * 
 */
public class NodeRenderer implements INodeRenderer {
	private ATableInfo mTableInfo;
	private ITreeModel mTreeModel;
	private TreeStateInfo mTreeStateInfo;
	private TreeDisplaySettings mTreeDisplaySettings;
	private CoordinateMap mCoordinateMap;
	private TreeNodeRenderer mTreeNodeRenderer;
	private FontMetrics mFontMetrics;
	private ResourceBundle mResourceBundle;
	private NodeDimension mNodeDimension;

	/**
	 * Constructor.
	 * 
	 * @param bundlePath
	 *            bundle (language) path
	 * @param locale
	 *            language info
	 */
	public NodeRenderer(String bundlePath, Locale locale) {
		// Set the language
		if (locale == null) {
			locale = Locale.getDefault();
		}
		mResourceBundle = TVUtil.getBundle(bundlePath, locale);
		mTreeDisplaySettings = new TreeDisplaySettings(mResourceBundle);
		mTreeDisplaySettings.setLocale(locale);
		// A state info is created without a model; setTreeModel must be called before any image or
		// redraw, since calculateNodeSize reads mTreeModel.
		mTreeStateInfo = (TreeStateInfo) ATreeStateInfoFactory.createTreeStateInfo(
				null, null);

		// Set others.
		mCoordinateMap = new CoordinateMap(mTreeDisplaySettings);
	}
	
	/**
	 * Sets the tree model object.
	 * 
	 * @param treeModel
	 *            new tree model
	 * @throws TreeRendererException
	 *             when the model is null.
	 */
	public void setTreeModel(ITreeModel treeModel) {
		if (treeModel == null) {
			throw new TreeRendererException("setTreeModel()", null);
		}
		mTreeModel = treeModel;
		mTreeStateInfo.setTreeModel(mTreeModel);
	}

	/**
	 * Sets the new tree state info object.
	 * 
	 * @param treeStateInfo
	 *            tree state info object.
	 * @throws TreeViewerException
	 *             when the input is null
	 */
	public void setTreeStateInfo(ITreeStateInfo treeStateInfo) {
		if (treeStateInfo == null) {
			throw new TreeViewerException("setTreeStateInfo()", null);
		}
		mTreeStateInfo = (TreeStateInfo) treeStateInfo;
		// The current model is carried into the replacement state info; if no model is set yet,
		// null is passed.
		mTreeStateInfo.setTreeModel(mTreeModel);
	}

	/**
	 * Sets the new tree display settings.
	 * 
	 * @param treeDisplaySettings
	 */
	public void setTreeDisplaySettings(ITreeDisplaySettings treeDisplaySettings) {
		mTreeDisplaySettings = (TreeDisplaySettings) treeDisplaySettings;
		// The coordinate map holds the settings it was built with, so it is rebuilt whenever the
		// settings change.
		mCoordinateMap = new CoordinateMap(mTreeDisplaySettings);
	}

	/**
	 * Get the tree display settings.
	 * 
	 * @return tree display settings
	 */
	public ITreeDisplaySettings getTreeDisplaySettings() {
		return mTreeDisplaySettings;
	}

	/**
	 * Export the tree node to the given stream with the designated File type
	 * 
	 * @param exportType
	 *            file type
	 * @param nodeId
	 *            node id to draw
	 * @param outputStream
	 *            output stream
	 */
	public void export(int nodeId, String exportType, OutputStream outputStream) {
		// Negative IDs are rejected here, while getImage only returns null for them.
		if (nodeId < 0 || outputStream == null) {
			throw new TreeRendererException("NodeRenderer->export()", null);
		}
		ImageExporter.export(exportType, getImage(nodeId), outputStream);

	}

	/**
	 * Export the tree nodes pointed By node ids to the given stream with the designated File type.
	 * @param exportType File type
	 * @param nodeIds Node ids
	 * @param outputStream Output stream
	 */
	public void export(int[] nodeIds, String exportType, OutputStream outputStream) {
		if (nodeIds == null || nodeIds.length == 0 || outputStream == null) {
			throw new TreeRendererException("NodeRenderer->export()", null);
		} 
		ImageExporter.export(exportType, getImage(nodeIds), outputStream);
	}

	/**
	 * Returns the Buffered Image of the single node
	 * 
	 * @param nodeId
	 *            node id to make the image for
	 * @return buffered image
	 */
	public BufferedImage getImage(int nodeId) {
		if (nodeId < 0) {
			return null;
		}
		//Calculate the size of the node.
		calculateNodeSize(new int[]{nodeId}, null);
		
		//Create the image with the size.
		int width = mNodeDimension.getWidth();
		int height = mNodeDimension.getHeight();

		// The zoom factor is a percentage: at 150 a 200x80 node gives a 300x120 image; redrawNode
		// applies the same scale to the graphics.
		BufferedImage bufImg = new BufferedImage((int) (mTreeDisplaySettings.getZoomFactor() * 0.01 * width), 
				(int) (mTreeDisplaySettings.getZoomFactor() * 0.01 * height),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D bufImgGraphics = bufImg.createGraphics();
		applyTreeDisplaySettings(bufImgGraphics);
		
		//Draw the node.
		redrawNode(bufImgGraphics, new int[]{nodeId});
		bufImgGraphics.dispose();
		bufImg.flush();
		
		return bufImg;
	}

	/**
	 * Returns the buffered image of the composite node generated out of the given node ids set.
	 * @param nodeIds node ids to draw
	 * @return buffered image
	 */
	public BufferedImage getImage(int[] nodeIds) {
		if (nodeIds == null || nodeIds.length == 0) {
			return null;
		}
		//Calculate the size of the node.
		calculateNodeSize(nodeIds, null);
		
		//Create the image with the size.
		int width = mNodeDimension.getWidth();
		int height = mNodeDimension.getHeight();

		BufferedImage bufImg = new BufferedImage((int) (mTreeDisplaySettings.getZoomFactor() * 0.01 * width), 
				(int) (mTreeDisplaySettings.getZoomFactor() * 0.01 * height),
				BufferedImage.TYPE_INT_RGB);
		
		Graphics2D bufImgGraphics = bufImg.createGraphics();
		applyTreeDisplaySettings(bufImgGraphics);
		
		//Draw the node.
		redrawNode(bufImgGraphics, nodeIds);
		bufImgGraphics.dispose();
		bufImg.flush();
		
		return bufImg;
	}
	
	/** {@inheritDoc} */
	public void redraw(Graphics graphics, int nodeId) {
		if (nodeId < 0) {
			return;
		}
		Graphics2D g = null;
		
		if (graphics == null) {
			throw new TreeRendererException("NodeRenderer::redraw()",
					null);
		} 
		g = (Graphics2D)graphics;
		if (g == null) {
			throw new TreeRendererException("NodeRenderer::redraw()",
				null);
		}  
		// Settings are applied before sizing so font metrics come from the configured font.
		applyTreeDisplaySettings(g);
		
		//Calculate the node size.
		calculateNodeSize(new int[]{nodeId}, g);
		
		//Draw the image.
		redrawNode(g, new int[]{nodeId});
	}
	
	/** {@inheritDoc} */
	public void redraw(Graphics graphics, int[] nodeIds) {
		if (nodeIds == null || nodeIds.length == 0) {
			return;
		}
		Graphics2D g = null;
		
		if (graphics == null) {
			throw new TreeRendererException("NodeRenderer::redraw()",
					null);
		} 
		g = (Graphics2D)graphics;
		if (g == null) {
			throw new TreeRendererException("NodeRenderer::redraw()",
				null);
		}  
		applyTreeDisplaySettings(g);
		
		//Calculate the node size.
		calculateNodeSize(nodeIds, g);
		
		//Draw the image.
		redrawNode(g, nodeIds);
	}

	/**
	 * Calculates the node size depending on the ids set.
	 * @param nodeIds
	 */
	private void calculateNodeSize(int[] nodeIds, Graphics2D g) {
		// Clear out all of the old stuff.
		mCoordinateMap.clear();

		// Build the node out of the given ids.
		ITreeNode cumulativeNode = ACumulativeNodeFactory.createCumulativeNode(
				nodeIds, mTreeModel);
		if (cumulativeNode == null) {
			throw new TreeRendererException(
					"NodeRenderer->getBufferedImage() - invalid node id(s)",
					null);
		}
		mCoordinateMap.add(cumulativeNode, new DisplayData());

		//Check for tree model
		if (mTreeModel.getStatistics().isClassification()) {
			mTableInfo = new ClsTableInfo();
		} else {
			mTableInfo = new RegTableInfo();
		}

		Graphics2D sizingGraphics = g;
		if (sizingGraphics == null) {
			// Without a caller graphics, a small scratch image supplies font metrics and a font
			// render context for sizing only.
			sizingGraphics = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB)
					.createGraphics();
		}

		applyTreeDisplaySettings(sizingGraphics);
		initializeFontMetrics(sizingGraphics);
		//Initialize the tree settings
		initTreeDisplaySettings();

		mTreeNodeRenderer = new TreeNodeRenderer(mTreeModel, mTreeStateInfo,
				mTreeDisplaySettings, mCoordinateMap);
		mNodeDimension = mTreeNodeRenderer.getSize(cumulativeNode, mTableInfo,
				mFontMetrics, sizingGraphics.getFontRenderContext());
		
		if (sizingGraphics != g) {
			sizingGraphics.dispose();
		}
		
		int height = mNodeDimension.getHeight();
		int width = mNodeDimension.getWidth();

		TreeElementDisplaySettings dspSetting = mCoordinateMap.getNodeDisplaySettings(cumulativeNode);
		dspSetting.setHeight(height);
		dspSetting.setWidth(width);
		// The node is placed at the origin, so its centre is half its size, e.g. 120x60 gives (60,
		// 30).
		dspSetting.setCenterX((width / 2));
		dspSetting.setCenterY((height / 2));

	}
	
	/**
	 * Draw a tree node image on Graphics2D based on the given PMML node IDs,
	 * scaled by the zoom factor.
	 * 
	 * @param g2d
	 *            graphics2D to draw tree image on
	 * @param nodeIds
	 *            PMML node ids to draw.
	 * @throws TreeRendererException
	 */
	private void redrawNode(Graphics2D g2d, int[] nodeIds) {
		// The cumulative node is built again from the same IDs; the map lookup in drawNode relies
		// on it matching the node sized earlier.
		ITreeNode cumulativeNode = ACumulativeNodeFactory.createCumulativeNode(
				nodeIds, mTreeModel);
		if (cumulativeNode == null) {
			throw new TreeRendererException(
					"NodeRenderer->redrawNode() - invalid node id(s)",
					null);
		}
		// Scaling follows sizing, so layout is computed in unscaled units and only drawing is
		// zoomed; the caller's transform is restored afterwards.
		AffineTransform previousTransform = g2d.getTransform();
		g2d.scale(mTreeDisplaySettings.getZoomFactor() * 0.01, mTreeDisplaySettings.getZoomFactor() * 0.01);
		drawNode(cumulativeNode, g2d, mTableInfo, mNodeDimension);
		g2d.setTransform(previousTransform);
	}

	/**
	 * Sets the Graphics2D object based on the tree settings
	 * @param g2d Graphics2D
	 */
	private void applyTreeDisplaySettings(Graphics2D g2d) {
		g2d.setFont(mTreeDisplaySettings.getFont());
		g2d.setColor(mTreeDisplaySettings.getTreeColor());
		g2d.setStroke(mTreeDisplaySettings.getBasicStroke());
	}
	
	/**
	 * Initializes the font metrics of the class variable.
	 * 
	 * @param g2d
	 *            Graphics2D object being used in this class
	 */
	private void initializeFontMetrics(Graphics2D g2d) {
		if (mTreeModel == null) {
			throw new TreeRendererException("NodeRenderer", null);
		}
		mFontMetrics = g2d.getFontMetrics(mTreeDisplaySettings.getFont());
		if (mFontMetrics == null) {
			throw new TreeRendererException("NodeRenderer", null);
		}
	}
	
	/**
	 * Init the tree display settings.
	 */
	private void initTreeDisplaySettings() {
		if (mFontMetrics == null) {
			throw new TreeRendererException(
					"NodeRenderer->initTreeDisplaySettings()", null);
		}
		// One blank's width in the current font becomes the unit width that layout margins are
		// multiples of.
		String unitWidthStr = TVUtil.getString(
				mTreeDisplaySettings.getBundle(), "IDS_SINGLE_BLANK");
		mTreeDisplaySettings.setUnitHeight(mFontMetrics.getHeight());
		mTreeDisplaySettings.setUnitWidth(mFontMetrics.stringWidth(unitWidthStr));
	}
	
	/**
	 * Draw a tree node image on Graphics2D: fills the node background and
	 * draws the node table.
	 * 
	 * @param node
	 *            current node being processed.
	 * @param g2d
	 *            graphics2D to draw tree image on.
	 * @param tableInfo
	 *            drawing paramters.
	 * @throws TreeRendererException
	 *             when the input has invalid objects.
	 */
	private void drawNode(ITreeNode node, Graphics2D g2d, ATableInfo tableInfo, NodeDimension dimension) {
		// Initialization.
		TreeDisplaySettings treeSettings = mTreeDisplaySettings;
		Paint prevGPaint = null;
		INodeDisplaySettings nodeSettings = null;

		// Draw rectangles for bkgnd color.
		prevGPaint = g2d.getPaint();
		nodeSettings = treeSettings.getNodeDisplaySettings(node.getId());
		if (nodeSettings != null && nodeSettings.getNodeBackground() != null) {
			g2d.setPaint(nodeSettings.getNodeBackground());
		} else {
			g2d.setPaint(treeSettings.getNodeBkndPaint());
		}
		
		TreeElementDisplaySettings dspSettings = mCoordinateMap.getNodeDisplaySettings(node);
		g2d.fillRect(
				dspSettings.getLeftX(), 
				dspSettings.getTopY(),
				dspSettings.getWidth(), 
				dspSettings.getHeight());

		// The caller's paint is restored before table elements are drawn over the background.
		g2d.setPaint(prevGPaint);

		// Draw table elements.
		mTreeNodeRenderer.redraw(node, tableInfo, dimension, g2d);
	}
}

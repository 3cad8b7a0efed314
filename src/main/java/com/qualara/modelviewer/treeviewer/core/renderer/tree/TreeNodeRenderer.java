package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.TVDebug;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IVariable;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;

/**
 * This is the main class, which
 * renders the content of a specific tree node.
 * 
 */
public class TreeNodeRenderer 
{
	private TreeDisplaySettings mTreeDisplaySettings;
	private CoordinateMap mCoordinateMap;
	private NodeIdRenderer mNodeIdRenderer;
	private ATableRenderer mTableRenderer;
	private AGraphRenderer mGraphRenderer;
	private boolean DEBUG = TVDebug.DEBUG_RENDERER || TVDebug.DEBUG;
	
	
	/**
	 * TreeNodeRenderer constructor.
	 * @param pTreeModel Reference to the tree model.
	 * @param pTreeStateInfo Reference to the TreeStateInfo.
	 * @param pTreeDisplaySettings Reference to the tree settings.
	 * @param pCoordinateMap Reference to the coordinate map.
	 */
	public TreeNodeRenderer(ITreeModel pTreeModel, TreeStateInfo pTreeStateInfo,
			TreeDisplaySettings pTreeDisplaySettings, CoordinateMap pCoordinateMap)
	{
		// The tree model is checked first because every content renderer below reads its
		// statistics and metadata.
		if (null == pTreeModel)
			throw new TreeRendererException("TreeNodeRenderer()", null);

		if (null == pTreeStateInfo)
			throw new TVInvalidInputException("TreeNodeRenderer() - TreeStateInfo is null", null);
		
		// Both references are kept without a null check; redraw and the graph renderers read the
		// coordinate map later.
		mTreeDisplaySettings = pTreeDisplaySettings;
		mCoordinateMap = pCoordinateMap;
		
		// Node content settings
		INodeDisplayItems lNodeDisplaySettings = mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems();
		
		// Check node id display state (2 = blank) and render the id.
		if (INodeDisplayItems.TV_NODEID_HIDE != lNodeDisplaySettings.getNodeIdDisplayState())
		{
			// The id renderer is built for states 1 and 3, so with state 3 a node still shows its
			// id but no table or graph.
			mNodeIdRenderer = new NodeIdRenderer(pTreeModel, pTreeStateInfo, mTreeDisplaySettings, mCoordinateMap);
			if (DEBUG) System.out.println("Node has node id.");
		}
		
		// Check if no content should be displayed within the node (3 = empty).
		if (INodeDisplayItems.TV_NODEID_ONLY == lNodeDisplaySettings.getNodeIdDisplayState())
			return;
		
		// Classification or regression decides which table and graph renderer types are built;
		// view type 1 skips the graph, 2 skips the table, any other value builds both.
		if (pTreeModel.getStatistics().isClassification())
		{
			// No content is rendered if no valid classification values have been defined.
			if (null == pTreeModel.getMetadata().getTarget().getValidValueNames())
				return;
			
			// Classification content table (view type 2 = graph only). 
			if (mTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_GRAPH)
			{
				mTableRenderer = new ClsTableRenderer(pTreeModel, mTreeDisplaySettings);
				if (DEBUG) System.out.println("Node has classfication table.");
			}
			
			// Classification bar graph (view type 1 = table only).
			if (mTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_TABLE)
			{
				mGraphRenderer = new ClsGraphRenderer(pTreeModel, mTreeDisplaySettings, mCoordinateMap);
				if (DEBUG) System.out.println("Node has classfication graph.");
			}
		}
		else 
		{
			// Regression content table.
			if (mTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_GRAPH)
			{
				IVariable lTargetVariable = pTreeModel.getMetadata().getTarget();
				// The display format is looked up by target variable name and decides between the
				// date-aware and plain regression table.
				byte lDisplayFormat = mTreeDisplaySettings.getVariableFormat(lTargetVariable.getName());
				// Formats 4 and 5 are date formats.
				if (lDisplayFormat == ITreeDisplaySettings.TV_FORMAT_DATE ||
						lDisplayFormat == ITreeDisplaySettings.TV_FORMAT_DURATION)
				{
					mTableRenderer = new RegTableRendererWithDates(pTreeModel, mTreeDisplaySettings, mCoordinateMap);	
				}
				else
				{
					mTableRenderer = new RegTableRenderer(pTreeModel, mTreeDisplaySettings);
				}
				
				if (DEBUG) System.out.println("Node has Regression table.");
			}
			
			// Regression bar graph.
			if (mTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_TABLE)
			{
				mGraphRenderer = new RegGraphRenderer(pTreeModel, mTreeDisplaySettings, mCoordinateMap);
				if (DEBUG) System.out.println("Node has Regression graph.");
			}
		}
	}
	
	/**
	 * Calculates and returns 
	 * evaluated size of the node.
	 * @param pTreeNode Reference to the tree node.
	 * @param pTableInfo Reference to the TableInfo object.
	 * @param pFontMetrics Reference to a font metrics, with the current font loaded.
	 * @param pFontRenderContext Reference to the a rendering context of a font.
	 * @return NodeDimension
	 */
	public NodeDimension getSize(ITreeNode pTreeNode, ATableInfo pTableInfo, 
			FontMetrics pFontMetrics, FontRenderContext pFontRenderContext)
	{
		// A renderer that was not built leaves its part of the dimension null, so callers must
		// check each size before reading it.
		NodeDimension lNodeDimension = new NodeDimension();
		// Sizes start null and stay null for any part this node does not show.
		Dimension lNodeIdDimension = null;
		Dimension lTableDimension = null;
		Dimension lGraphDimension = null;
		
		// Get node id dimension
		if (null != mNodeIdRenderer)
			lNodeIdDimension = mNodeIdRenderer.getSize(pFontMetrics);
		
		// Get node table dimension
		if (null != mTableRenderer)
			lTableDimension = mTableRenderer.getSize(pTreeNode, pTableInfo, pFontMetrics, pFontRenderContext);
		
		// Get node graph dimension
		if (null != mGraphRenderer)
			lGraphDimension = mGraphRenderer.getSize();
		
		// If table and graph are both shown (view type 3), the graph takes the table's width.
		if (mTreeDisplaySettings.getViewType() == ITreeDisplaySettings.TV_BOTH && lGraphDimension != null && lTableDimension != null)
			lGraphDimension.width = lTableDimension.width;
		
		lNodeDimension.setNodeIdSize(lNodeIdDimension);
		lNodeDimension.setTableSize(lTableDimension);
		lNodeDimension.setGraphSize(lGraphDimension);

		return lNodeDimension;
	}
	
	/**
	 * Redraws the tree node.
	 * @param pTreeNode Reference to the tree node.
	 * @param pTableInfo Reference to the TableInfo object.
	 * @param pNodeDimension Reference to the NodeDimension object.
	 * @param pGraphics Reference to the graphics context (Graphics2D) of 
	 * the java component.
	 */
	public void redraw(ITreeNode pTreeNode, ATableInfo pTableInfo,
			NodeDimension pNodeDimension, Graphics2D pGraphics)
	{
		if (null == pGraphics)
			throw new TreeRendererException("redraw()", null);
		
		// Node coordinates must already be in the coordinate map for this node, otherwise the
		// lookup result is dereferenced while null.
		TreeElementDisplaySettings lNodeDisplaySettings = mCoordinateMap.getNodeDisplaySettings(pTreeNode);
		// Get the left upper position of the node, 
		// taking into account the selection border stroke width.
		Point lPosition = new Point(lNodeDisplaySettings.getLeftX(), lNodeDisplaySettings.getTopY());
		// The start point is moved inward by the adjusted stroke width on both axes so content
		// does not overlap the selection border; for example a width of 2 moves (10, 20) to (12,
		// 22).
		int lNodeBorderAdjustedStrokeWidth = mTreeDisplaySettings.getAdjustedStrokeWidth();
		lPosition.x += lNodeBorderAdjustedStrokeWidth;
		lPosition.y += lNodeBorderAdjustedStrokeWidth;
		
		if (null != mNodeIdRenderer)
		{
			// Redraw the node id.
			mNodeIdRenderer.redraw(pTreeNode, lPosition, pGraphics);
			// Parts are stacked top to bottom in the order id, table, graph; each is placed below
			// the previous one by its measured height, so this order must match the one used by
			// getSize.
			lPosition.y += (int)pNodeDimension.getNodeIdSize().getHeight();
		}
				
		// Redraw the table content.
		if (null != mTableRenderer)
		{
			mTableRenderer.redraw(pTreeNode, pTableInfo, lPosition, pGraphics);
			// The table height comes from the NodeDimension passed in, so it must be the one
			// getSize produced for this node and settings.
			lPosition.y += (int)pNodeDimension.getTableSize().getHeight();
		}
		
		// Redraw the graph content.
		if (null != mGraphRenderer)
		{
			mGraphRenderer.redraw(pTreeNode, lPosition, pGraphics);
		}
	}

	/**
	 * Checks if any of tree node's content table data 
	 * has an infinity or a NaN value(for Double values only).
	 * @param pTreeNode 
	 * @return boolean
	 */
	public boolean isAnyInfiniteOrNaNValue(ITreeNode pTreeNode)
	{
		// Only table data is checked; with no table, for example view type 2, the answer is false.
		if (null != mTableRenderer)
			return mTableRenderer.isAnyInfiniteOrNaNValue(pTreeNode);
		else
			return false;
	}
}

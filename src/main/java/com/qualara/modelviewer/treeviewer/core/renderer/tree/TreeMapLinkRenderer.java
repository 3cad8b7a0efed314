/*
 * Draws the connector lines of a tree map as right-angled elbows, one pass over the visible links
 * from the TreeStateInfo. For each parent it draws, once, a stem from the node (through its lower
 * label when lower labels are shown) out to a "ruler" line that lies one minimum element distance
 * beyond it. Each child is then joined to that ruler, through its upper label when upper labels
 * are shown. Consecutive links from the same parent are bridged along the ruler. The per-parent
 * ruler coordinates are kept in a map for the length of one redraw, and every coordinate is
 * multiplied by the X/Y factors just before drawing.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.Link;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Graphics2D;
import java.util.HashMap;

public class TreeMapLinkRenderer {
	
	
	private ITreeModel mTreeModel;			// this contains the tree information which models the link model
	private TreeStateInfo mTreeStateInfo;		// info of the current tree (collapsed, visible...)
	private CoordinateMap mCoordinateMap;	// coordinates & displaysettings information
	/**
	 * Maps a parent node id to its ruler coordinate in unscaled layout units: a Y value for
	 * top-down layouts and an X value for left-right and right-left layouts. It is rebuilt at the
	 * start of each redraw.
	 */
	private HashMap<Integer, Integer> mRulerPositions;	
	/**
	 * Copied from the coordinate map at each redraw; a label is routed through only when this flag
	 * is true and the label's settings are not null.
	 */
	private boolean mLowerLabelDisplayState;
	private boolean mUpperLabelDisplayState;
	/**
	 * Multiplier applied to every X coordinate at draw time, after which the result is truncated
	 * to int; for example, a factor of 0.5 turns layout X 50 into pixel 25.
	 */
	private double mFactorX;
	private double mFactorY;
	
	
	/**
	 * Constructor
	 * @param pModel
	 * @param pTreeStateInfo
	 * @param pCoordinateMap
	 * @param pFactorX
	 * @param pFactorY
	 * @throws TVInvalidInputException
	 */
	public TreeMapLinkRenderer ( ITreeModel pModel, TreeStateInfo pTreeStateInfo, CoordinateMap pCoordinateMap, double pFactorX, double pFactorY  )
	{
		// Check in parameters
		
		if ( pModel == null )	
			throw new TVInvalidInputException ( "LinkRenderer()", null );
		
		mTreeModel = pModel;
		
		if ( pTreeStateInfo == null )
			throw new TVInvalidInputException ( "TreeMapLinkRenderer() - TreeStateInfo is null", null );
		
		mTreeStateInfo = pTreeStateInfo;

		// Unlike the model and state info, the coordinate map is stored without a null check, and
		// redraw reads from it on every call.
		mCoordinateMap = pCoordinateMap;
		mFactorX = pFactorX;
		mFactorY = pFactorY;
	}
	
	/***
	 * This function draws links in tree map
	 * @param pGraphics
	 */
	public void redraw( Graphics2D pGraphics )
	{
		
		// check in 
		if ( pGraphics == null )
			throw new TreeRendererException ( "redraw()", null );
		
		// helper variables
		int tFromID = -1;
		// Display settings of the previous link's child node, used as one end of the ruler segment
		// when the next link has the same parent.
		TreeElementDisplaySettings tPrevToDisplaySettings = null;
		ITreeNode tFromNode;
		ITreeNode tToNode;
		int tXPosFrom = 0;
		int tYPosFrom = 0;
		int tXPosTo = 0;
		int tYPosTo = 0;
		int tNodeDistance;
		byte tOrientation;
		TreeElementDisplaySettings tLowerLabelDisplaySettings;
		TreeElementDisplaySettings tDisplaySettingsNodeFrom;
		TreeElementDisplaySettings tDisplaySettingsNodeTo;
		TreeElementDisplaySettings tUpperLabelDisplaySettings;
		
		// A fresh map each call, so ruler positions from an earlier layout or zoom never leak into
		// this pass.
		mRulerPositions = new HashMap<>();

		// Gap between a node (or its lower label) and its ruler, and so the length of every stem
		// drawn below.
		tNodeDistance = mCoordinateMap.getMinElementDistance();
		
		// 1 = top-down, 3 = left-to-right, 2 = right-to-left
		tOrientation = mCoordinateMap.getOrientation();
		
		mLowerLabelDisplayState = mCoordinateMap.getLowerLabelDisplayState();
		mUpperLabelDisplayState = mCoordinateMap.getUpperLabelDisplayState();
		
		Link[] tMapLinks = mTreeStateInfo.getVisibleLinks();

		// Links are processed in array order, and ruler segments join only children of links that
		// come one right after another with the same parent. A parent whose links are split apart
		// still gets its stem and child connectors, but no bar between the split groups.
		for (int i=0; i < tMapLinks.length; i++)
		{
			tFromNode = tMapLinks[i].getFrom();
			tToNode = tMapLinks[i].getTo();
			tDisplaySettingsNodeFrom = mCoordinateMap.getNodeDisplaySettings( tFromNode );
			tDisplaySettingsNodeTo = mCoordinateMap.getNodeDisplaySettings( tToNode );
			
			// draw a vertical line from node center to its lower label if exists , 
			// draw a line in height of this node's name on left and right side of node
			if ( mRulerPositions.get( tFromNode.getId() ) == null )
			{
				// position of the ruler shared by all children of this node
				int tRulerPosition = 0;
				// The stem and ruler position are worked out only on the first link seen for a
				// parent; later links from it reuse the stored value.
				tLowerLabelDisplaySettings = mCoordinateMap.getLowerLabelSettings( tFromNode );
				
				// draw line to lower label of link from node (if lower labels are shown)
				if ( mLowerLabelDisplayState == true && tLowerLabelDisplaySettings != null )
				{
					if ( tOrientation == ITreeDisplaySettings.TV_TOPDOWN )
					{
						tXPosFrom = tDisplaySettingsNodeFrom.getCenterX();
						tYPosFrom = tDisplaySettingsNodeFrom.getBottomY();
						tXPosTo = tDisplaySettingsNodeFrom.getCenterX();
						tYPosTo = tLowerLabelDisplaySettings.getBottomY();
					} 
					else if ( tOrientation == ITreeDisplaySettings.TV_LEFTRIGHT )
					{
						tXPosFrom = tDisplaySettingsNodeFrom.getRightX();
						tYPosFrom = tDisplaySettingsNodeFrom.getCenterY();
						tXPosTo = tLowerLabelDisplaySettings.getRightX();
						tYPosTo = tDisplaySettingsNodeFrom.getCenterY();
					}
					else if ( tOrientation == ITreeDisplaySettings.TV_RIGHTLEFT )
					{
						tXPosFrom = tDisplaySettingsNodeFrom.getLeftX();
						tYPosFrom = tDisplaySettingsNodeFrom.getCenterY();
						tXPosTo = tLowerLabelDisplaySettings.getLeftX();
						tYPosTo = tDisplaySettingsNodeFrom.getCenterY();
					}
						
					// First half of the stem: from the node's edge that faces its children out to
					// the far edge of its lower label.
					pGraphics.drawLine( (int) ( tXPosFrom * mFactorX ), (int) ( tYPosFrom * mFactorY ), (int) ( tXPosTo * mFactorX ), (int) ( tYPosTo * mFactorY ) );
					
					// determine new X,Y positions for start-ruler
					if ( tOrientation == ITreeDisplaySettings.TV_TOPDOWN )
					{
						tXPosFrom = tLowerLabelDisplaySettings.getCenterX();
						tYPosFrom = tLowerLabelDisplaySettings.getBottomY();
						tXPosTo = tLowerLabelDisplaySettings.getCenterX();
						// Top-down example: if the label's bottom is at Y 60 and the node distance
						// is 10, the ruler lies at Y 70, and the stem runs from (labelCenterX, 60)
						// to (labelCenterX, 70).
						tRulerPosition = tLowerLabelDisplaySettings.getBottomY() + tNodeDistance;
						tYPosTo = tRulerPosition;
					}
					else if ( tOrientation == ITreeDisplaySettings.TV_LEFTRIGHT )
					{
						
						tXPosFrom = tLowerLabelDisplaySettings.getRightX();
						tYPosFrom = tLowerLabelDisplaySettings.getCenterY();
						tRulerPosition = tLowerLabelDisplaySettings.getRightX() + tNodeDistance;
						tXPosTo = tRulerPosition;
						tYPosTo = tLowerLabelDisplaySettings.getCenterY();
					}
					else if ( tOrientation == ITreeDisplaySettings.TV_RIGHTLEFT )
					{
						tXPosFrom = tLowerLabelDisplaySettings.getLeftX();
						tYPosFrom = tLowerLabelDisplaySettings.getCenterY();
						// Right-to-left layouts grow toward smaller X, so the ruler is placed by
						// subtracting the distance from the label's left edge rather than adding
						// it.
						tRulerPosition = tLowerLabelDisplaySettings.getLeftX() - tNodeDistance;
						tXPosTo = tRulerPosition;
						tYPosTo = tLowerLabelDisplaySettings.getCenterY();
					}
					
					pGraphics.drawLine( (int) ( tXPosFrom * mFactorX ), (int) ( tYPosFrom * mFactorY ), (int) ( tXPosTo * mFactorX ), (int) ( tYPosTo * mFactorY ) );
				}
				else
				{
					// determine new X,Y positions for start-ruler
					if ( tOrientation == ITreeDisplaySettings.TV_TOPDOWN )
					{
						tXPosFrom = tDisplaySettingsNodeFrom.getCenterX();
						tYPosFrom = tDisplaySettingsNodeFrom.getBottomY();
						tXPosTo = tDisplaySettingsNodeFrom.getCenterX();
						// Top-down example without a lower label: node bottom at Y 40 and distance
						// 10 give a ruler at Y 50, and the stem runs from (centerX, 40) to
						// (centerX, 50).
						tRulerPosition = tYPosFrom + tNodeDistance;
						tYPosTo = tRulerPosition;
					}
					else if ( tOrientation == ITreeDisplaySettings.TV_LEFTRIGHT )
					{
						
						tXPosFrom = tDisplaySettingsNodeFrom.getRightX();
						tYPosFrom = tDisplaySettingsNodeFrom.getCenterY();
						tRulerPosition = tXPosFrom + tNodeDistance;
						tXPosTo = tRulerPosition;
						tYPosTo = tDisplaySettingsNodeFrom.getCenterY();
					}
					else if ( tOrientation == ITreeDisplaySettings.TV_RIGHTLEFT )
					{
						tXPosFrom = tDisplaySettingsNodeFrom.getLeftX();
						tYPosFrom = tDisplaySettingsNodeFrom.getCenterY();
						tRulerPosition = tXPosFrom - tNodeDistance;
						tXPosTo = tRulerPosition;
						tYPosTo = tDisplaySettingsNodeFrom.getCenterY();
					}
					
					pGraphics.drawLine( (int) ( tXPosFrom * mFactorX ), (int) ( tYPosFrom * mFactorY ), (int) ( tXPosTo * mFactorX ), (int) ( tYPosTo * mFactorY ) );
				}
				
				// save into hash map in order to get this point if another node cames from the same parent
				mRulerPositions.put( tFromNode.getId(), tRulerPosition );
			}
			
			// draw a line from to label (if upper labels are shown ) to this node's name 
			tUpperLabelDisplaySettings = mCoordinateMap.getUpperLabelSettings( tToNode );
			// Joins the child to the ruler. The upper label, when it is routed through, sits
			// between them, so the path goes node to label and then label to ruler.
			if ( mUpperLabelDisplayState == true && tUpperLabelDisplaySettings != null )
			{
				if ( tOrientation == ITreeDisplaySettings.TV_TOPDOWN )
				{
					tXPosFrom = tDisplaySettingsNodeTo.getCenterX();
					tYPosFrom = tDisplaySettingsNodeTo.getTopY();
					tXPosTo = tDisplaySettingsNodeTo.getCenterX();
					tYPosTo = tUpperLabelDisplaySettings.getTopY();
				}
				else if ( tOrientation == ITreeDisplaySettings.TV_LEFTRIGHT )
				{
					tXPosFrom = tDisplaySettingsNodeTo.getLeftX();
					tYPosFrom = tDisplaySettingsNodeTo.getCenterY();
					tXPosTo = tUpperLabelDisplaySettings.getLeftX();
					tYPosTo = tDisplaySettingsNodeTo.getCenterY();
				}
				else if ( tOrientation == ITreeDisplaySettings.TV_RIGHTLEFT )
				{
					tXPosFrom = tDisplaySettingsNodeTo.getRightX();
					tYPosFrom = tDisplaySettingsNodeTo.getCenterY();
					tXPosTo = tUpperLabelDisplaySettings.getRightX();
					tYPosTo = tDisplaySettingsNodeTo.getCenterY();
				}
				
				pGraphics.drawLine( (int) ( tXPosFrom * mFactorX ), (int) ( tYPosFrom * mFactorY ), (int) ( tXPosTo * mFactorX ), (int) ( tYPosTo * mFactorY ) );
				
				if ( tOrientation == ITreeDisplaySettings.TV_TOPDOWN )
				{
					tXPosFrom = tUpperLabelDisplaySettings.getCenterX();
					tYPosFrom = tUpperLabelDisplaySettings.getTopY();
					tXPosTo = tUpperLabelDisplaySettings.getCenterX();
					// The lookup always finds a value, because the block above stores a ruler
					// position for every parent before this point in the same iteration.
					tYPosTo = mRulerPositions.get( tFromNode.getId() );
				}
				else if ( tOrientation == ITreeDisplaySettings.TV_LEFTRIGHT )
				{
					tXPosFrom = tUpperLabelDisplaySettings.getLeftX();
					tYPosFrom = tUpperLabelDisplaySettings.getCenterY();
					tXPosTo = mRulerPositions.get( tFromNode.getId() );
					tYPosTo = tUpperLabelDisplaySettings.getCenterY();
				}
				else if ( tOrientation == ITreeDisplaySettings.TV_RIGHTLEFT )
				{
					tXPosFrom = tUpperLabelDisplaySettings.getRightX();
					tYPosFrom = tUpperLabelDisplaySettings.getCenterY();
					tXPosTo = mRulerPositions.get( tFromNode.getId() );
					tYPosTo = tUpperLabelDisplaySettings.getCenterY();
				}
				
				pGraphics.drawLine( (int) ( tXPosFrom * mFactorX ), (int) ( tYPosFrom * mFactorY ), (int) ( tXPosTo * mFactorX ), (int) ( tYPosTo * mFactorY ) );
			}
			else
			{
				// Without an upper label the child's connector is one straight segment from its
				// edge facing the parent to the ruler. Continuing the example, a child with top Y
				// 80 gets a line from (childCenterX, 80) to (childCenterX, 50).
				if ( tOrientation == ITreeDisplaySettings.TV_TOPDOWN )
				{
					tXPosFrom = tDisplaySettingsNodeTo.getCenterX();
					tYPosFrom = tDisplaySettingsNodeTo.getTopY();
					tXPosTo = tXPosFrom;
					tYPosTo = mRulerPositions.get( tFromNode.getId() );
				} 
				else if ( tOrientation == ITreeDisplaySettings.TV_LEFTRIGHT )
				{
					tXPosFrom = tDisplaySettingsNodeTo.getLeftX();
					tYPosFrom = tDisplaySettingsNodeTo.getCenterY();
					tXPosTo = mRulerPositions.get( tFromNode.getId() );
					tYPosTo = tYPosFrom;
				}
				else if ( tOrientation == ITreeDisplaySettings.TV_RIGHTLEFT )
				{
					tXPosFrom = tDisplaySettingsNodeTo.getRightX();
					tYPosFrom = tDisplaySettingsNodeTo.getCenterY();
					tXPosTo = mRulerPositions.get( tFromNode.getId() );
					tYPosTo = tYPosFrom;
				}
				
				pGraphics.drawLine( (int) ( tXPosFrom * mFactorX ), (int) ( tYPosFrom * mFactorY ), (int) ( tXPosTo * mFactorX ), (int) ( tYPosTo * mFactorY ) );
			}
			
			// determine if we have several nodes coming from one parent
			if ( tFromID == tFromNode.getId() )
			{
				
				// Draws the stretch of ruler between the previous sibling's center and this
				// sibling's center. With siblings centered at X 100 and X 160 on a ruler at Y 50,
				// this adds the segment (100, 50)–(160, 50), and the segments for all siblings
				// together make one continuous bar.
				if ( tOrientation == ITreeDisplaySettings.TV_TOPDOWN )
				{
					// Safe to dereference: tFromID only matches after one earlier iteration, and
					// that iteration also set tPrevToDisplaySettings.
					tXPosFrom = tPrevToDisplaySettings.getCenterX();
					tYPosFrom = mRulerPositions.get( tFromNode.getId() ); 
					tXPosTo = tDisplaySettingsNodeTo.getCenterX();
					tYPosTo = tYPosFrom;
				} 
				else if ( tOrientation == ITreeDisplaySettings.TV_LEFTRIGHT )
				{
					tXPosFrom = mRulerPositions.get( tFromNode.getId() );
					tYPosFrom = tPrevToDisplaySettings.getCenterY();
					tXPosTo = tXPosFrom;
					tYPosTo = tDisplaySettingsNodeTo.getCenterY();
				}
				else if ( tOrientation == ITreeDisplaySettings.TV_RIGHTLEFT )
				{
					tXPosFrom = mRulerPositions.get( tFromNode.getId() );
					tYPosFrom = tPrevToDisplaySettings.getCenterY();
					tXPosTo = tXPosFrom;
					tYPosTo = tDisplaySettingsNodeTo.getCenterY();
				}
				
				pGraphics.drawLine( (int) ( tXPosFrom * mFactorX ), (int) ( tYPosFrom * mFactorY ), (int) ( tXPosTo * mFactorX ), (int) ( tYPosTo * mFactorY ) );
			}
			// Remembered after drawing, so the next link can tell whether it shares this parent;
			// the initial −1 means the first link never draws a ruler segment.
			tFromID = tFromNode.getId();
			tPrevToDisplaySettings = tDisplaySettingsNodeTo;
		}
		
	}
}

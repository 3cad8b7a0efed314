package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * The ANodeElementRenderer abstract class is subclassed by all renderers
 * that can measure and draw a node element.
 */
public abstract class ANodeElementRenderer
{
	 /**
	 * The field mTopMargin contains the top margin in pixels.
	 */
	private int mTopMargin;
	
	/**
	 * The field mLeftMargin contains the left margin in pixels.
	 */
	private int mLeftMargin;
	
	/**
	 * The field mBottomMargin contains the bottom margin in pixels.
	 */
	private int mBottomMargin;
	
	/**
	 * The field mRightMargin contains the right margin in pixels.
	 */
	private int mRightMargin;	
	
	/**
	 * The field mTreeModel contains the tree model.
	 */	
	protected ITreeModel mTreeModel;
	
	/**
	 * The field mTreeDisplaySettings contains the tree display settings.
	 */	
	protected TreeDisplaySettings mTreeDisplaySettings;
	
	/**
	 * Construct the ANodeElementRenderer object.
	 * @param treeModel the current tree model.
	 * @param treeDisplaySettings the tree display settings.
	 */
	public ANodeElementRenderer(ITreeModel treeModel, TreeDisplaySettings treeDisplaySettings)
	{
		// Both references are required up front; every subclass dereferences them without further
		// checks, so a null would otherwise surface later as a NullPointerException during layout
		// or drawing.
		if ((treeModel == null) || (treeDisplaySettings == null))
		{
			throw new TreeRendererException("ANodeElementRenderer()", null);
		}
		
		// The model and settings are stored by reference, not copied, so renderers see later
		// changes to them.
		this.mTreeModel = treeModel;
		this.mTreeDisplaySettings = treeDisplaySettings;
	}

	/**
	 * Get the top margin.
	 * @return the top margin.
	 */
	public int getTopMargin()
	{
		// Margins start at zero until a subclass or caller sets them; no range is enforced, so
		// negative values are accepted and simply shrink the computed layout.
		return mTopMargin;
	}
	
	/**
	 * Set the top margin.
	 * @param margin the top margin.
	 */
	public void setTopMargin(int margin)
	{
		this.mTopMargin = margin;
	}

	/**
	 * Get the left margin.
	 * @return the left margin.
	 */
	public int getLeftMargin()
	{
		return mLeftMargin;
	}
	
	/**
	 * Set the left margin.
	 * @param margin the left margin.
	 */
	public void setLeftMargin(int margin)
	{
		this.mLeftMargin = margin;
	}

	/**
	 * Get the bottom margin.
	 * @return the bottom margin.
	 */
	public int getBottomMargin()
	{
		return mBottomMargin;
	}
	
	/**
	 * Set the bottom margin.
	 * @param margin the bottom margin.
	 */
	public void setBottomMargin(int margin)
	{
		this.mBottomMargin = margin;
	}

	/**
	 * Get the right margin.
	 * @return the right margin.
	 */
	public int getRightMargin()
	{
		return mRightMargin;
	}
	
	/**
	 * Set the right margin.
	 * @param margin the right margin.
	 */
	public void setRightMargin(int margin)
	{
		this.mRightMargin = margin;
	}	
}

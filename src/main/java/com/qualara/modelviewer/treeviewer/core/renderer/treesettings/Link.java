package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.tree.treemodel.ITreeNode;

/**
 * <p>Title: Link</p>
 * <p>Description: a displayed link, from a parent node to one of its children</p>
 */
public class Link
{
	/** The parent node. */
	private ITreeNode mFrom;
	/** The child node. */
	private ITreeNode mTo;

	/**
	 * Link constructor.
	 * @param pFrom the parent node
	 * @param pTo the child node
	 */
	public Link(ITreeNode pFrom, ITreeNode pTo)
	{
		// Both ends are stored as given, without checks; there are no setters, so a link never
		// changes its ends.
		mFrom = pFrom;
		mTo = pTo;
	}

	/**
	 * @return the parent node
	 */
	public ITreeNode getFrom()
	{
		return mFrom;
	}

	/**
	 * @return the child node
	 */
	public ITreeNode getTo()
	{
		return mTo;
	}
}

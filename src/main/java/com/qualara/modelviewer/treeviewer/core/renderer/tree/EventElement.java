package com.qualara.modelviewer.treeviewer.core.renderer.tree;

/**
 * <p>Title: EventElement</p>
 * <p>Description: the element of a rendered tree at a point: the node it belongs to and its kind,
 * one of the <code>ITreeRenderer.TV_ELEMENT_</code> values</p>
 */
public class EventElement
{
	/** The node's id, -1 while nothing is set. */
	private int mNodeId = -1;
	/** The kind of element, TV_ELEMENT_NONE (0) while nothing is set. */
	private byte mElementType = 0;

	/**
	 * @return the id of the element's node, -1 if no element was found
	 */
	public int getNodeId()
	{
		// -1 means nothing was found at the point; test this before using the element type.
		return mNodeId;
	}

	/**
	 * @param pNodeId the id of the element's node
	 */
	public void setNodeId(int pNodeId)
	{
		// The id and the kind are set separately; setting one leaves the other at its start value,
		// -1 or 0.
		mNodeId = pNodeId;
	}

	/**
	 * @return the kind of element, one of the <code>ITreeRenderer.TV_ELEMENT_</code> values
	 */
	public byte getElementType()
	{
		return mElementType;
	}

	/**
	 * @param pElementType the kind of element, one of the <code>ITreeRenderer.TV_ELEMENT_</code>
	 *            values
	 */
	public void setElementType(byte pElementType)
	{
		mElementType = pElementType;
	}
}

package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * <p>Title: TreeStateInfo</p>
 * <p>Description: implements <code>ITreeStateInfo</code>. It keeps the collapsed nodes, the
 * visible depth, the order of the children that were moved, the active node and the selected
 * nodes, and gives the nodes and links that are displayed.</p>
 * <p>The state is kept by node id, so it stays when another model is set; only the children's
 * order belongs to one model.</p>
 */
public class TreeStateInfo implements ITreeStateInfo
{
	/** The tree model. */
	private ITreeModel mTreeModel;
	/** The settings to lay out again when the state changes; may be null. */
	private TreeDisplaySettings mTreeDisplaySettings;
	/** Ids of the nodes collapsed by the user. */
	private HashSet<Integer> mCollapsedNodeIds = new HashSet<Integer>();
	/** The number of levels displayed; the root is level 1. */
	private int mVisibleTreeDepthLimit = Integer.MAX_VALUE;
	/** For each parent id whose children were moved, its children in the displayed order. */
	private HashMap<Integer, ITreeNode[]> mChildOrder = new HashMap<Integer, ITreeNode[]>();
	/** The active node id, -1 for none. */
	private int mActiveNode = -1;
	/** Ids of the selected nodes, in ascending order. */
	private TreeSet<Integer> mSelectedNodeIds = new TreeSet<Integer>();

	/**
	 * TreeStateInfo constructor.
	 * @param pTreeModel the tree model, or <code>null</code> to set it later
	 * @param pTreeDisplaySettings the settings that are told to lay the tree out again when the
	 *            state changes, or <code>null</code>
	 */
	public TreeStateInfo(ITreeModel pTreeModel, TreeDisplaySettings pTreeDisplaySettings)
	{
		mTreeModel = pTreeModel;
		mTreeDisplaySettings = pTreeDisplaySettings;
	}

	/**
	 * Sets the tree model; another model drops the children's order.
	 * @param pTreeModel the tree model
	 */
	public void setTreeModel(ITreeModel pTreeModel)
	{
		// A different model drops the moved children's order, since it holds that model's node
		// objects. Collapsed and selected ids are kept. Setting the same model again keeps the
		// order.
		if (pTreeModel != mTreeModel)
		{
			mChildOrder.clear();
		}
		mTreeModel = pTreeModel;
		// A layout is asked for even when the model is the same object.
		reLayout();
	}

	public void setNodeCollapsed(int pNodeId, boolean pCollapsed)
	{
		if (pCollapsed)
		{
			mCollapsedNodeIds.add(Integer.valueOf(pNodeId));
		}
		else
		{
			mCollapsedNodeIds.remove(Integer.valueOf(pNodeId));
		}
		reLayout();
	}

	/**
	 * Tells whether the children of a node are hidden: the node was collapsed, or it has children
	 * and stands on the last visible level.
	 * @param pNodeId the node's id
	 * @return <code>true</code> if the node's children are not displayed
	 */
	public boolean isNodeCollapsed(int pNodeId)
	{
		// An id collapsed by the user counts even if the current model has no such node.
		if (mCollapsedNodeIds.contains(Integer.valueOf(pNodeId)))
		{
			return true;
		}
		ITreeNode node = mTreeModel == null ? null : mTreeModel.getTreeNode(pNodeId);
		// The depth limit hides children only: a leaf is never collapsed. With limit 2, the root
		// (level 1) and its children are shown, and a child with children of its own counts as
		// collapsed.
		return node != null && node.getNumChildren() > 0 && node.getLevel() >= mVisibleTreeDepthLimit;
	}

	/**
	 * @return the ids of the model's nodes whose children are hidden (see
	 *         {@link #isNodeCollapsed(int)}), in the model's order
	 */
	public int[] getCollapsedNodeIds()
	{
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if (mTreeModel != null)
		{
			ITreeNode[] nodes = mTreeModel.getNodes();
			for (int i = 0; i < nodes.length; i++)
			{
				// Each node is looked up again by id, so explicitly collapsed ids that the model
				// lacks are left out.
				if (isNodeCollapsed(nodes[i].getId()))
				{
					ids.add(nodes[i].getId());
				}
			}
		}
		return toIntArray(ids);
	}

	public void setVisibleTreeDepth(int pDepth)
	{
		mVisibleTreeDepthLimit = pDepth;
		reLayout();
	}

	/**
	 * @return the number of levels that are displayed: the level of the deepest visible node, 0
	 *         without a model
	 */
	public int getVisibleTreeDepth()
	{
		// This is worked out from the nodes shown, not from the stored limit. With the default
		// limit it is the model's real depth.
		ITreeNode[] nodes = getVisibleNodes();
		int depth = 0;
		for (int i = 0; i < nodes.length; i++)
		{
			depth = Math.max(depth, nodes[i].getLevel());
		}
		return depth;
	}

	/**
	 * @return the displayed nodes: the root first, each node before its children, the children in
	 *         their displayed order; the children of collapsed nodes are left out
	 */
	public ITreeNode[] getVisibleNodes()
	{
		ArrayList<ITreeNode> nodes = new ArrayList<ITreeNode>();
		if (mTreeModel != null && mTreeModel.getRoot() != null)
		{
			addVisibleNodes(mTreeModel.getRoot(), nodes);
		}
		return nodes.toArray(new ITreeNode[nodes.size()]);
	}

	/**
	 * @return the ids of the displayed nodes, in the order of {@link #getVisibleNodes()}
	 */
	public int[] getVisibleNodeIds()
	{
		ITreeNode[] nodes = getVisibleNodes();
		int[] ids = new int[nodes.length];
		for (int i = 0; i < nodes.length; i++)
		{
			ids[i] = nodes[i].getId();
		}
		return ids;
	}

	/**
	 * @return the displayed links; the links from one parent follow each other, in the displayed
	 *         order of its children
	 */
	public Link[] getVisibleLinks()
	{
		ITreeNode[] nodes = getVisibleNodes();
		ArrayList<Link> links = new ArrayList<Link>();
		for (int i = 0; i < nodes.length; i++)
		{
			// A collapsed node gives no links, so every link joins two visible nodes.
			if (!isNodeCollapsed(nodes[i].getId()))
			{
				for (int j = 0; j < nodes[i].getNumChildren(); j++)
				{
					links.add(new Link(nodes[i], getChild(nodes[i], j)));
				}
			}
		}
		return links.toArray(new Link[links.size()]);
	}

	/**
	 * Returns a child in the displayed order.
	 * @param pNode the parent node
	 * @param pIndex the child's place in the displayed order, from 0
	 * @return the child node
	 */
	public ITreeNode getChild(ITreeNode pNode, int pIndex)
	{
		ITreeNode[] order = mChildOrder.get(Integer.valueOf(pNode.getId()));
		// A stored order replaces the model's order for that parent. Parents never moved follow
		// the model.
		return order == null ? pNode.getChild(pIndex) : order[pIndex];
	}

	/**
	 * Moves a node one place among its siblings; a <code>null</code> node, the root, a node
	 * already at that end and any other direction leave the order as it is.
	 * @see ITreeStateInfo#moveNode(ITreeNode, byte)
	 */
	public void moveNode(ITreeNode pNode, byte pDirection)
	{
		ITreeNode parent = pNode == null ? null : pNode.getParent();
		if (parent == null)
		{
			return;
		}
		// The current displayed order is copied first, so successive moves build on each other.
		ITreeNode[] order = new ITreeNode[parent.getNumChildren()];
		int index = -1;
		for (int i = 0; i < order.length; i++)
		{
			order[i] = getChild(parent, i);
			// Nodes are matched by id, not by object.
			if (order[i].getId() == pNode.getId())
			{
				index = i;
			}
		}
		// Direction 1 moves towards index 0 and direction 2 away from it. Any other value gives
		// -1, which the check below rejects. The first child moved by 1 also gives -1.
		int other = pDirection == 1 ? index - 1 : (pDirection == 2 ? index + 1 : -1);
		if (index < 0 || other < 0 || other >= order.length)
		{
			return;
		}
		order[index] = order[other];
		order[other] = pNode;
		// The whole order is stored per parent id and replaces any earlier one.
		mChildOrder.put(Integer.valueOf(parent.getId()), order);
		reLayout();
	}

	public void setActiveNode(int pNodeId)
	{
		// Changing the active node does not ask for a layout.
		mActiveNode = pNodeId;
	}

	/**
	 * @return the active node's id, -1 for none
	 */
	public int getActiveNode()
	{
		return mActiveNode;
	}

	public void setNodeSelected(int pNodeId, boolean pSelected)
	{
		// Selection does not ask for a layout either.
		if (pSelected)
		{
			mSelectedNodeIds.add(Integer.valueOf(pNodeId));
		}
		else
		{
			mSelectedNodeIds.remove(Integer.valueOf(pNodeId));
		}
	}

	/**
	 * @param pNodeId the node's id
	 * @return <code>true</code> if the node is selected
	 */
	public boolean isNodeSelected(int pNodeId)
	{
		return mSelectedNodeIds.contains(Integer.valueOf(pNodeId));
	}

	/**
	 * @return the ids of the selected nodes, in ascending order
	 */
	public int[] getSelectedNodeIds()
	{
		return toIntArray(mSelectedNodeIds);
	}

	/**
	 * Adds the node and, unless it is collapsed, the visible nodes below it.
	 */
	private void addVisibleNodes(ITreeNode pNode, ArrayList<ITreeNode> pNodes)
	{
		pNodes.add(pNode);
		if (!isNodeCollapsed(pNode.getId()))
		{
			for (int i = 0; i < pNode.getNumChildren(); i++)
			{
				// The recursion is as deep as the visible tree.
				addVisibleNodes(getChild(pNode, i), pNodes);
			}
		}
	}

	/**
	 * Asks for a new layout, if there are settings to ask.
	 */
	private void reLayout()
	{
		if (mTreeDisplaySettings != null)
		{
			mTreeDisplaySettings.setReLayout(true);
		}
	}

	/**
	 * Ids come in the collection's own order: ascending for the TreeSet of selected ids.
	 */
	private static int[] toIntArray(Collection<Integer> pIds)
	{
		int[] ids = new int[pIds.size()];
		Iterator<Integer> it = pIds.iterator();
		for (int i = 0; i < ids.length; i++)
		{
			ids[i] = it.next().intValue();
		}
		return ids;
	}
}

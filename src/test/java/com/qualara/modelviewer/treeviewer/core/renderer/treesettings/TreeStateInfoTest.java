/*
 * Builds a tree state over the oven_tree sample model and checks which nodes and links it reports
 * as visible. It covers collapsing a node, limiting the visible depth, and moving a node among its
 * siblings. JUnit creates a new test instance for each method, so each test starts from fresh
 * model, settings and state fields, and changes made in one test never reach the other.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.Locale;

import org.junit.Test;

/** The displayed nodes and links of a tree state (oven_tree: 0 splits into 1, 2; 2 into 3, 4). */
public class TreeStateInfoTest {
    private final ITreeModel model = ATreeModelFactory.createTreeModel(
            "src/test/resources/oven_tree.xml", 0, null, Locale.ENGLISH);
    private final TreeDisplaySettings settings = new TreeDisplaySettings(TVUtil.getBundle(null, Locale.ENGLISH));
    private final TreeStateInfo state = new TreeStateInfo(model, settings);

    @Test
    public void collapsedNodesAndTheVisibleDepthHideTheNodesBelow() {
        assertArrayEquals(new int[] {0, 1, 2, 3, 4}, state.getVisibleNodeIds());
        // Depth counts levels, not edges: root 0, then its children 1 and 2, then 2's children 3
        // and 4 make three levels.
        assertEquals(3, state.getVisibleTreeDepth());

        state.setNodeCollapsed(2, true);
        assertArrayEquals(new int[] {0, 1, 2}, state.getVisibleNodeIds());
        assertEquals(2, state.getVisibleLinks().length);
        // With node 2 collapsed, only the links 0→1 and 0→2 remain, and the deepest shown level is
        // the second.
        assertEquals(2, state.getVisibleTreeDepth());
        assertArrayEquals(new int[] {2}, state.getCollapsedNodeIds());

        state.setNodeCollapsed(2, false);
        // Node 2 is expanded again before the depth is cut, so the result shows that the depth
        // limit alone hides nodes 1 to 4.
        state.setVisibleTreeDepth(1);
        assertArrayEquals(new int[] {0}, state.getVisibleNodeIds());
        assertEquals(0, state.getVisibleLinks().length);
        assertArrayEquals("every node with children on the last level counts as collapsed",
                new int[] {0, 2}, state.getCollapsedNodeIds());
    }

    @Test
    public void movingANodeChangesOnlyTheOrderOfItsSiblings() {
        settings.setReLayout(false);
        // Direction 1 moves node 2 ahead of its sibling 1. Its whole subtree (2, 3, 4) then
        // precedes 1 in the visible order, and the first visible link leads to 2.
        state.moveNode(model.getTreeNode(2), (byte) 1);
        assertArrayEquals(new int[] {0, 2, 3, 4, 1}, state.getVisibleNodeIds());
        assertEquals(2, state.getChild(model.getRoot(), 0).getId());
        assertEquals(2, state.getVisibleLinks()[0].getTo().getId());
        // The move sets the re-layout flag again after the test cleared it.
        assertTrue(settings.getReLayout());

        state.moveNode(model.getTreeNode(2), (byte) 1);
        state.moveNode(model.getRoot(), (byte) 2);
        state.moveNode(null, (byte) 2);
        // Moving an already-first child forward, moving the root, and passing a null node all
        // leave the order as it was.
        assertArrayEquals("first child, root and missing node stay", new int[] {0, 2, 3, 4, 1}, state.getVisibleNodeIds());

        // Direction 2 moves node 2 behind node 1, which restores the original order.
        state.moveNode(model.getTreeNode(2), (byte) 2);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4}, state.getVisibleNodeIds());
    }
}

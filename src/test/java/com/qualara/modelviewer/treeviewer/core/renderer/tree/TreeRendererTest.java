/*
 * Loads oven_tree.xml into a new TreeRenderer for each test. The tests check the layout in each
 * orientation, hit-testing through getEventElement, the category column width under wrapping,
 * drawing when the dominant category is missing from the dictionary, how Layout uses the collapse
 * state, and the mirrored right-to-left layout. Sizes come from calculateTreeSize or getImage.
 * After either call, getCoordinateMap gives the boxes of nodes, labels and expand-collapse boxes
 * that the assertions compare, and the helpers box and center turn those settings into Rectangles
 * and Points.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;
import com.qualara.modelviewer.treeviewer.core.layout.Layout;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Layout and hit-testing of TreeRenderer (oven_tree: 0 splits into 1, 2; 2 into 3, 4). */
public class TreeRendererTest {
    private final ITreeModel model = ATreeModelFactory.createTreeModel(
            "src/test/resources/oven_tree.xml", 0, null, Locale.ENGLISH);
    private final TreeRenderer renderer = new TreeRenderer(null, Locale.ENGLISH);
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachOrientationPlacesChildrenBesideTheirParentWithoutOverlap() {
        renderer.setTreeModel(model);
        // Orientations 1 to 3 are set in turn on the same renderer, and each is followed by a new
        // calculateTreeSize.
        for (byte orientation = 1; orientation <= 3; orientation++) {
            renderer.getTreeDisplaySettings().setOrientation(orientation);
            Dimension size = renderer.calculateTreeSize();
            ICoordinateMap map = renderer.getCoordinateMap();
            List<Rectangle> boxes = new ArrayList<Rectangle>();
            // Every node has a box, but only children 1 to 4 have upper labels and only the
            // splitting nodes 0 and 2 have lower labels.
            for (int id = 0; id <= 4; id++) {
                boxes.add(box(map.getNodeDisplaySettings(id)));
                if (id > 0) {
                    boxes.add(box(map.getUpperLabelSettings(id)));
                }
            }
            boxes.add(box(map.getLowerLabelSettings(0)));
            boxes.add(box(map.getLowerLabelSettings(2)));
            // Each box must lie inside the computed tree size and must not intersect any other
            // box; each pair is checked once.
            for (int i = 0; i < boxes.size(); i++) {
                assertTrue(new Rectangle(size).contains(boxes.get(i)));
                for (int j = i + 1; j < boxes.size(); j++) {
                    assertFalse("orientation " + orientation + ": " + i + " overlaps " + j,
                            boxes.get(i).intersects(boxes.get(j)));
                }
            }
            Rectangle parent = box(map.getNodeDisplaySettings(2));
            Rectangle child = box(map.getNodeDisplaySettings(3));
            // Child 3 must lie wholly past its parent 2 in the direction the tree grows: below it
            // top-down, right of it left-to-right, and left of it in the remaining orientation.
            if (orientation == ITreeDisplaySettings.TV_TOPDOWN) {
                assertTrue(child.y > parent.y + parent.height);
            } else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT) {
                assertTrue(child.x > parent.x + parent.width);
            } else {
                assertTrue(child.x + child.width < parent.x);
            }
        }
    }

    @Test
    public void getEventElementFindsTheElementUnderAPoint() {
        renderer.setTreeModel(model);
        // getImage lays the tree out at zoom 200, so the coordinate map holds the zoomed positions
        // the test points are taken from.
        renderer.getTreeDisplaySettings().setZoomFactor(200);
        renderer.getImage();
        ICoordinateMap map = renderer.getCoordinateMap();

        assertElement(2, ITreeRenderer.TV_ELEMENT_NODE, center(map.getNodeDisplaySettings(2)));
        // The upper label over child 3 is reported as belonging to node 2, as are node 2's lower
        // label and its expand-collapse box.
        assertElement(2, ITreeRenderer.TV_ELEMENT_LABEL, center(map.getUpperLabelSettings(3)));
        assertElement(2, ITreeRenderer.TV_ELEMENT_LABEL, center(map.getLowerLabelSettings(2)));
        assertElement(2, ITreeRenderer.TV_ELEMENT_EXP_COLLAPSE, center(map.getExpandCollapseBoxSettings(2)));
        ITreeElementDisplaySettings lowerLabel = map.getLowerLabelSettings(2);
        // A point 4 px below node 2's lower label falls on the link leaving it and reports node 2.
        // The bottom-right pixel of the drawing area hits nothing and gives -1.
        assertElement(2, ITreeRenderer.TV_ELEMENT_LINK, new Point(lowerLabel.getCenterX(), lowerLabel.getBottomY() + 4));
        assertElement(-1, ITreeRenderer.TV_ELEMENT_NONE, new Point(renderer.getMaxSizeX() - 1, renderer.getMaxSizeY() - 1));
    }

    @Test
    public void wrappedCategoryColumnKeepsALabelAsWideAsTheWrapWidth() {
        ITreeModel customers = ATreeModelFactory.createTreeModel(
                "data/model_components/treemodel/java/test/data/customers_nominalTarget.xml", 0, null, Locale.ENGLISH);
        renderer.setTreeModel(customers);
        TreeDisplaySettings settings = (TreeDisplaySettings) renderer.getTreeDisplaySettings();
        settings.getCustomSettings().setValueDisplayLabels(true);
        Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        FontMetrics metrics = g.getFontMetrics(settings.getFont());
        settings.getCustomSettings().setCategoryLabelWrapping(true);
        // The wrap width is set to exactly the width of "Premium plan", and the category column
        // measured by getSize must come out that wide.
        settings.getCustomSettings().setCategoryLabelWrappingMaxWidth(metrics.stringWidth("Premium plan"));
        ClsTableInfo info = new ClsTableInfo();
        // getSize fills info for the root, and mCategoryWidth is then read from it.
        new ClsTableRenderer(customers, settings).getSize(customers.getRoot(), info, metrics, g.getFontRenderContext());
        assertEquals(metrics.stringWidth("Premium plan"), info.mCategoryWidth);
    }

    @Test
    public void wrappedDominantCategoryOutsideTheTargetValuesIsDrawn() throws Exception {
        // The dictionary lists only the labelled category 1; category 0 dominates every node.
        File file = tmp.newFile("oven_tree.xml");
        // The copy drops the dictionary entry for category 0, so the model is read without it; the
        // test only requires getImage to return an image.
        Files.write(file.toPath(), new String(Files.readAllBytes(Paths.get("src/test/resources/oven_tree.xml")),
                StandardCharsets.UTF_8).replace("<Value value=\"0\" displayValue=\"No\"/>", "").getBytes(StandardCharsets.UTF_8));
        renderer.setTreeModel(ATreeModelFactory.createTreeModel(file.getPath(), 0, null, Locale.ENGLISH));
        renderer.getTreeDisplaySettings().getCustomSettings().getNodeDisplayItems().setCategoryDisplayState((byte) 2);
        renderer.getTreeDisplaySettings().getCustomSettings().setCategoryLabelWrapping(true);
        assertNotNull(renderer.getImage());
    }

    @Test
    public void aLayoutFollowsNodesExpandedOrCollapsedAfterItWasBuilt() {
        renderer.setTreeModel(model);
        TreeStateInfo state = (TreeStateInfo) renderer.getTreeStateInfo();
        TreeDisplayInfo info = new TreeDisplayInfo((TreeDisplaySettings) renderer.getTreeDisplaySettings(),
                (CoordinateMap) renderer.getCoordinateMap());
        for (byte orientation = 1; orientation <= 3; orientation++) {
            renderer.getTreeDisplaySettings().setOrientation(orientation);
            // For each orientation, node 2 is first expanded and the size computed, so the
            // coordinate map is set up before any Layout is built.
            state.setNodeCollapsed(2, false);
            renderer.calculateTreeSize();
            for (boolean collapsedWhenBuilt : new boolean[] {true, false}) {
                state.setNodeCollapsed(2, collapsedWhenBuilt);
                // Each Layout is built under one collapse state of node 2 and laid out after that
                // state is flipped. Its size must match a Layout built fresh under the flipped
                // state, so layout() has to read the state when it runs, not when the Layout is
                // made.
                Layout layout = new Layout(model, state, info);
                state.setNodeCollapsed(2, !collapsedWhenBuilt);
                layout.layout();
                // The tree size is read back from the display settings, which layout() writes.
                Dimension size = new Dimension(info.getTreeDisplaySettings().getTreeWidth(), info.getTreeDisplaySettings().getTreeHeight());
                new Layout(model, state, info).layout();
                assertEquals("orientation " + orientation, new Dimension(info.getTreeDisplaySettings().getTreeWidth(),
                        info.getTreeDisplaySettings().getTreeHeight()), size);
            }
        }
    }

    @Test
    public void aRightToLeftTreeWithItsLegendMirrorsTheLeftToRightOne() {
        renderer.setTreeModel(ATreeModelFactory.createTreeModel(
                "data/model_components/treemodel/java/test/data/customers_nominalTarget.xml", 0, null, Locale.ENGLISH));
        renderer.getTreeDisplaySettings().getCustomSettings().showLegendTable(true);
        renderer.getTreeDisplaySettings().setViewType((byte) 2);   // graphs: nodes narrower than the legend
        renderer.getTreeDisplaySettings().setOrientation(ITreeDisplaySettings.TV_LEFTRIGHT);
        // The centres of all seven nodes under left-to-right serve as the reference.
        Dimension size = renderer.calculateTreeSize();
        int[] centers = new int[7];
        for (int id = 0; id < centers.length; id++) {
            centers[id] = renderer.getCoordinateMap().getNodeDisplaySettings(id).getCenterX();
        }
        renderer.getTreeDisplaySettings().setOrientation(ITreeDisplaySettings.TV_RIGHTLEFT);
        // Right-to-left must give the same size, and each centre must sit at the width minus its
        // left-to-right centre; for example, a node centred at 120 in a 600 px tree moves to 480.
        assertEquals(size, renderer.calculateTreeSize());
        for (int id = 0; id < centers.length; id++) {
            assertEquals(size.width - centers[id], renderer.getCoordinateMap().getNodeDisplaySettings(id).getCenterX());
        }
    }

    private void assertElement(int nodeId, byte type, Point point) {
        // Hit-tests the point, then compares both the node id and the element type.
        EventElement element = renderer.getEventElement(point);
        assertEquals(nodeId, element.getNodeId());
        assertEquals(type, element.getElementType());
    }

    private static Point center(ITreeElementDisplaySettings element) {
        return new Point(element.getCenterX(), element.getCenterY());
    }

    private static Rectangle box(ITreeElementDisplaySettings element) {
        // Uses the element's left, top, width and height, so containment and intersection can use
        // AWT geometry.
        return new Rectangle(element.getLeftX(), element.getTopY(), element.getWidth(), element.getHeight());
    }
}

/*
 * Renders nodes 3 and 4 of oven_tree.xml with NodeRenderer, first as an image at the default zoom
 * and then exported as PNG at zoom factor 200, which must double both sides of the image. An
 * unknown MIME type must be refused with a ModelViewerException. A second test draws on a
 * translated Graphics2D supplied by the caller and requires redraw, for one node and for several,
 * to leave its transform as it was.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import static org.junit.Assert.assertEquals;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;
import com.qualara.tree.treemodel.ATreeModelFactory;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;

/** NodeRenderer's job: the image of nodes merged into one, written as PNG. */
public class NodeRendererTest {

    @Test
    public void mergedNodesAreExportedAsOneZoomedImage() throws Exception {
        NodeRenderer renderer = new NodeRenderer(null, Locale.ENGLISH);
        renderer.setTreeModel(ATreeModelFactory.createTreeModel(
                "src/test/resources/oven_tree.xml", 0, null, Locale.ENGLISH));
        BufferedImage plain = renderer.getImage(new int[] {3, 4});

        renderer.getTreeDisplaySettings().setZoomFactor(200);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        renderer.export(new int[] {3, 4}, "image/png", out);
        BufferedImage zoomed = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(plain.getWidth() * 2, zoomed.getWidth());
        assertEquals(plain.getHeight() * 2, zoomed.getHeight());

        try {
            renderer.export(3, "image/unknown", new ByteArrayOutputStream());
            // The AssertionError is not a ModelViewerException, so it escapes the catch if export
            // accepts the format.
            throw new AssertionError("an unknown format is refused");
        } catch (ModelViewerException expected) {
        }
    }

    @Test
    public void redrawOnTheCallersGraphicsLeavesItsTransform() {
        NodeRenderer renderer = new NodeRenderer(null, Locale.ENGLISH);
        renderer.setTreeModel(ATreeModelFactory.createTreeModel(
                "src/test/resources/oven_tree.xml", 0, null, Locale.ENGLISH));
        renderer.getTreeDisplaySettings().setZoomFactor(200);
        Graphics2D graphics = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).createGraphics();
        // The translation gives a non-identity starting transform, so the check cannot pass merely
        // because the transform ends as the identity.
        graphics.translate(5, 5);
        AffineTransform before = graphics.getTransform();
        renderer.redraw(graphics, 3);
        renderer.redraw(graphics, new int[] {3, 4});
        assertEquals(before, graphics.getTransform());
    }
}

/*
 * Draws oven_tree.xml through TreeViewerTest's case into a PNG in a temporary folder. It then
 * reads the PNG back and requires it to be larger than 200 by 200 pixels with more than 20 pure
 * red pixels.
 */
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** TreeViewerTest's case: one model drawn through the tree panel as a PNG. */
public class TreeViewerTestJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void caseDrawsTheModelWithTheRedLinkIntoNode2() throws Exception {
        File png = new File(tmp.getRoot(), "oven_tree.png");
        SingleTreeModel model = new SingleTreeModel(
                "src/test/resources/oven_tree.xml", png.getPath());
        new TreeViewerTest("oven_tree.xml", model).runTest();

        BufferedImage image = ImageIO.read(png);
        assertTrue(image.getWidth() > 200 && image.getHeight() > 200);
        int red = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Masking with 0xFFFFFF drops the alpha byte that getRGB returns, so only the
                // colour is compared.
                red += (image.getRGB(x, y) & 0xFFFFFF) == 0xFF0000 ? 1 : 0;
            }
        }
        assertTrue("the link into node 2 is red and 2 px wide", red > 20);
    }
}

/*
 * Draws bar and line charts with BarChartRenderer and LineChartRenderer onto an in-memory image,
 * then checks the pixels against the element positions each renderer keeps in mPosition. Every
 * test first calls settings(), which creates the image field and a ChartDisplaySettings covering
 * its full area, and only then calls graphics(), which draws on that same image. The pixel helpers
 * run, inked, barLengths and redNear all read that field. Besides the drawing, the tests pin down
 * how plot limits are padded, how tick steps are chosen, and where bars start and end.
 */
package com.qualara.modelviewer.common.chartutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** The bar and line chart renderers, checked on the images they draw. */
public class ChartRendererTest {
    /**
     * Color.getRGB includes an opaque alpha byte, and getRGB on a TYPE_INT_RGB image reports its
     * pixels as opaque too, so these values compare directly with image pixels.
     */
    private static final int RED = Color.red.getRGB();
    private static final int GRID = Color.lightGray.getRGB();
    /**
     * One red fill with a 1 px stroke serves every bar and line, so red pixels mark drawn data and
     * nothing else.
     */
    private static final DrawSettings RED_FILL = new DrawSettings(Color.red, new BasicStroke(1f));

    private BufferedImage image;

    private ChartDisplaySettings settings(int width, int height, boolean vertical) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // The bounds are one less than the image size, so the chart lies wholly inside the image.
        // Each call replaces the image field that graphics() then draws on.
        ChartDisplaySettings s = new ChartDisplaySettings(new Rectangle(0, 0, width - 1, height - 1));
        s.setBarVertical(vertical);
        s.getTitleSettings().setLabel("Gains chart");
        return s;
    }

    private Graphics2D graphics() {
        Graphics2D g = image.createGraphics();
        g.setColor(Color.black);
        return g;
    }

    /** Pixels of the colour from (x, y) on, in steps of (dx, dy). */
    private int run(int x, int y, int dx, int dy, int rgb) {
        int n = 0;
        // Stops at the image edge or at the first pixel of another colour; for example, a bar 40
        // px tall measured upward from its base gives 40.
        while (x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight() && image.getRGB(x, y) == rgb) {
            n++;
            x += dx;
            y += dy;
        }
        return n;
    }

    /** Pixels in the rectangle that are neither background white nor grid grey. */
    private int inked(int x0, int y0, int x1, int y1) {
        // A new TYPE_INT_RGB image starts black, so any pixel the renderer leaves unpainted is
        // counted as well. The bounds x1 and y1 are exclusive.
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                int c = image.getRGB(x, y);
                n += (c != Color.white.getRGB() && c != GRID) ? 1 : 0;
            }
        }
        return n;
    }

    /** Red lengths of the bars along the value axis, taken just off the axis, in bar order. */
    private List<Integer> barLengths(ElementPosition p, boolean vertical) {
        List<Integer> lengths = new ArrayList<>();
        // Vertical bars are sampled 2 px above the X axis line and scanned left to right, and
        // horizontal bars 2 px right of the Y axis line and scanned top to bottom, so the axis
        // lines themselves are never read.
        int x = vertical ? (int) p.mXAxis.getSmallX() : (int) p.mYAxis.getX1() + 2;
        int y = vertical ? (int) p.mXAxis.getY1() - 2 : (int) p.mYAxis.getSmallY();
        boolean inBar = false;
        while (vertical ? x < p.mXAxis.getBigX() : y < p.mYAxis.getBigY()) {
            boolean red = image.getRGB(x, y) == RED;
            // A length is recorded only when a red stretch begins, so each bar counts once however
            // wide it is.
            if (red && !inBar) {
                lengths.add(vertical ? run(x, y, 0, -1, RED) : run(x, y, 1, 0, RED));
            }
            inBar = red;
            x += vertical ? 1 : 0;
            y += vertical ? 0 : 1;
        }
        return lengths;
    }

    /**
     * Looks at the 3 by 3 pixels around the point to allow for rounding of the drawn line. The
     * point must lie at least one pixel inside the image, since getRGB throws for coordinates
     * outside it.
     */
    private boolean redNear(double x, double y) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (image.getRGB((int) x + dx, (int) y + dy) == RED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void barChartDrawsBarsTitleAxesTickLabelsAndGrid() {
        ChartDisplaySettings s = settings(500, 350, true);
        BarChartRenderer r = new BarChartRenderer(Locale.US);
        r.setMinYPlotValue(0.0);
        // Three bars of 60, 45 and 15 with the lower limit preset to 0, so their heights must fall
        // in that order.
        r.redraw(graphics(), s, new BarInfo[] {new BarInfo("A", 60, RED_FILL), new BarInfo("B", 45, RED_FILL), new BarInfo("C", 15, RED_FILL)});

        ElementPosition p = r.mPosition;
        int axisY = (int) p.mXAxis.getY1();
        int bars = 0;
        int lastHeight = Integer.MAX_VALUE;
        // Each column along the X axis is measured upward, starting 2 px above the axis line.
        for (int x = (int) p.mXAxis.getSmallX(); x < p.mXAxis.getBigX(); x++) {
            int height = run(x, axisY - 2, 0, -1, RED);
            // the left edge of a bar standing on the axis, each lower than the one before
            if (height > 0 && image.getRGB(x - 1, axisY - 2) != RED) {
                bars++;
                assertTrue(height < lastHeight);
                lastHeight = height;
            }
        }
        assertEquals(3, bars);
        // the X axis line, the title, the Y tick labels, the bar labels and the grid lines
        assertTrue(run((int) p.mXAxis.getSmallX(), axisY, 1, 0, Color.black.getRGB()) >= p.getXLen());
        assertTrue(inked(p.mTitle.mBounds.x, p.mTitle.mBounds.y, p.mTitle.mBounds.x + p.mTitle.mBounds.width,
                p.mTitle.mBounds.y + p.mTitle.mBounds.height) > 20);
        // Y tick labels lie left of the Y axis, in the band from the image edge to 5 px short of
        // the axis, down to 8 px below the axis row.
        assertTrue(inked(0, (int) p.mYAxis.getSmallY(), (int) p.mYAxis.getSmallX() - 5, axisY + 8) > 50);
        // Bar labels are looked for in the band 5 to 25 px below the X axis.
        assertTrue(inked((int) p.mXAxis.getSmallX(), axisY + 5, (int) p.mXAxis.getBigX(), axisY + 25) > 30);
        int gridRows = 0;
        for (int y = (int) p.mYAxis.getSmallY(); y < axisY; y++) {
            // A row counts as a grid line when grey runs more than 20 px leftward from the right
            // end of the X axis; at least four such rows are required.
            gridRows += run((int) p.mXAxis.getBigX() - 1, y, -1, 0, GRID) > 20 ? 1 : 0;
        }
        assertTrue(gridRows >= 4);
    }

    @Test
    public void lineChartDrawsTheLineThroughItsPoints() {
        ChartDisplaySettings s = settings(500, 350, true);
        LineChartRenderer r = new LineChartRenderer(Locale.US);
        r.setMinXPlotValue(0.0);
        r.setMaxXPlotValue(20.0);
        r.setMinYPlotValue(0.0);
        r.setMaxYPlotValue(10.0);
        // The points rise from (0, 0) to a peak at (10, 10) and fall back to (20, 0), and the
        // limits are preset to exactly those ranges.
        Point2D.Double[] points = {new Point2D.Double(0, 0), new Point2D.Double(10, 10), new Point2D.Double(20, 0)};
        r.redraw(graphics(), s, new LineInfo[] {new LineInfo(points, RED_FILL)});

        ElementPosition p = r.mPosition;
        // values span the axes less one tick label width at the right and one line at the top
        double x0 = p.mXAxis.getSmallX();
        double y0 = p.mYAxis.getBigY();
        // For example, the value 10 on X sits at x0 + 10 * xStep, which is halfway along the
        // shortened axis.
        double xStep = (p.mXAxis.getBigX() - p.mXTickLabel.mBounds.width - x0) / 20;
        double yStep = (y0 - p.mYAxis.getSmallY() - p.mYTickLabel.mBounds.height) / 10;
        assertTrue(redNear(x0 + 10 * xStep, y0 - 10 * yStep));
        // (5, 5) and (15, 5) lie on the two segments, while (10, 5), straight below the peak, lies
        // on neither, so no line may be drawn there.
        assertTrue(redNear(x0 + 5 * xStep, y0 - 5 * yStep));
        assertTrue(redNear(x0 + 15 * xStep, y0 - 5 * yStep));
        assertFalse(redNear(x0 + 10 * xStep, y0 - 5 * yStep));
        // X tick labels are looked for 5 to 25 px below the bottom of the plot.
        assertTrue(inked((int) x0, (int) y0 + 5, (int) p.mXAxis.getBigX(), (int) y0 + 25) > 30);
    }

    @Test
    public void tickStepIsTheUnitTimesTheSmallestOneTwoFiveFactorThatFitsAndThePrecision() {
        // Y runs to 250 and X to 0.05; only the chart height changes between the two passes.
        Point2D.Double[] points = {new Point2D.Double(0, 0), new Point2D.Double(0.05, 250)};
        int[] heights = {1000, 210};
        double[] steps = {10, 100};
        // At 1000 px the Y step stays at the unit, 10; at 210 px it grows tenfold to 100, so the
        // factor is 1 in the first pass and 10 in the second.
        for (int i = 0; i < heights.length; i++) {
            ChartDisplaySettings s = settings(500, heights[i], true);
            LineChartRenderer r = new LineChartRenderer(Locale.US);
            r.setMinXPlotValue(0.0);
            r.setMaxXPlotValue(0.05);
            r.setMinYPlotValue(0.0);
            r.setMaxYPlotValue(250.0);
            r.redraw(graphics(), s, new LineInfo[] {new LineInfo(points, RED_FILL)});
            // 250 has three digits: the unit is 1000 / 100
            assertEquals(10, r.mPosition.mYUnit, 1e-9);
            assertEquals(steps[i], r.mPosition.mYTickFactor * r.mPosition.mYUnit, 1e-9);
            // 0.05 gives a unit of 0.001, but one decimal cannot show a step below 0.1
            assertEquals(0.001, r.mPosition.mXUnit, 1e-12);
            assertEquals(0.1, r.mPosition.mXTickFactor * r.mPosition.mXUnit, 1e-9);
        }
    }

    @Test
    public void plotLimitsArePaddedByATwelfthUnlessPresetLimitsCoverTheData() {
        ChartDisplaySettings s = settings(500, 350, true);
        LineChartRenderer r = new LineChartRenderer(Locale.US);
        r.setMinXPlotValue(-5.0);
        r.setMaxXPlotValue(20.0);
        r.redraw(graphics(), s, new LineInfo[] {new LineInfo(new Point2D.Double[] {new Point2D.Double(0, 4), new Point2D.Double(24, 4)}, RED_FILL)});
        // The preset minimum -5 lies below the data's 0, so it stays. The preset maximum 20 lies
        // below the data's 24, so it becomes 24 plus a twelfth of the data range 24, which is 26.
        assertEquals(-5, r.getMinXPlotValue(), 1e-9);
        assertEquals(26, r.getMaxXPlotValue(), 1e-9);
        // a flat range becomes half to one and a half times the value
        assertEquals(2, r.getMinYPlotValue(), 1e-9);
        assertEquals(6, r.getMaxYPlotValue(), 1e-9);
    }

    @Test
    public void barsStandOnTheXAxisOrGrowFromTheYAxisAndAreAtMostAFifthOfItWide() {
        for (boolean vertical : new boolean[] {true, false}) {
            // Each pass has its own image and renderer; only the lower limit of the value axis is
            // preset to 0.
            ChartDisplaySettings s = settings(500, 400, vertical);
            BarChartRenderer r = new BarChartRenderer(Locale.US);
            if (vertical) {
                r.setMinYPlotValue(0.0);
            } else {
                r.setMinXPlotValue(0.0);
            }
            r.redraw(graphics(), s, new BarInfo[] {new BarInfo("A", 80, RED_FILL), new BarInfo("B", 40, RED_FILL)});

            ElementPosition p = r.mPosition;
            double axisLen = vertical ? p.getXLen() : p.getYLen();
            // The usable length is the axis length less a margin of a thirtieth, truncated, at
            // each end. For example, a 450 px axis gives 450 - 2 * 15 = 420, so with two bars the
            // expected width is 84.
            int usable = (int) (axisLen - 2 * ((int) axisLen / 30));
            int firstX;
            int firstY;
            if (vertical) {
                firstY = (int) p.mXAxis.getY1() - 2;
                firstX = (int) p.mXAxis.getSmallX();
                // Steps along the axis to the first red pixel, which is the near edge of the first
                // bar; the loop relies on a bar being drawn on that line.
                while (image.getRGB(firstX, firstY) != RED) {
                    firstX++;
                }
            } else {
                firstX = (int) p.mYAxis.getX1() + 2;
                firstY = (int) p.mYAxis.getSmallY();
                while (image.getRGB(firstX, firstY) != RED) {
                    firstY++;
                }
            }
            // across the bar: its width; along it: its length, the second bar half the first
            int across = vertical ? run(firstX, firstY, 1, 0, RED) : run(firstX, firstY, 0, 1, RED);
            // across + 1 is compared with a tolerance of one pixel to absorb rounding.
            assertEquals(usable / 5, across + 1, 1);
            int first = vertical ? run(firstX, firstY, 0, -1, RED) : run(firstX, firstY, 1, 0, RED);
            // The second bar starts past the first bar's width plus the renderer's
            // mElementSeparator gap.
            int secondX = vertical ? firstX + across + 1 + r.mElementSeparator : firstX;
            int secondY = vertical ? firstY : firstY + across + 1 + r.mElementSeparator;
            int second = vertical ? run(secondX, secondY, 0, -1, RED) : run(secondX, secondY, 1, 0, RED);
            // The values are 80 and 40, so the second bar must be half the first, within 1.5
            // pixels.
            assertEquals(first / 2.0, second, 1.5);
            assertTrue(first > (vertical ? p.getYPlotLen() : p.getXPlotLen()) * 0.9);
        }
    }

    @Test
    public void barsEndAtTheirValueOnTheTicksAlsoBelowZero() {
        for (boolean vertical : new boolean[] {true, false}) {
            ChartDisplaySettings s = settings(500, 400, vertical);
            BarChartRenderer r = new BarChartRenderer(Locale.US);
            r.redraw(graphics(), s, new BarInfo[] {new BarInfo("A", 60, RED_FILL), new BarInfo("B", -30, RED_FILL)});
            // limits padded by a twelfth of the range: -37.5 to 67.5, so the bars span 97.5 and 7.5
            assertEquals(-37.5, vertical ? r.getMinYPlotValue() : r.getMinXPlotValue(), 1e-9);
            // The plot spans 105 units, from -37.5 to 67.5, so perUnit converts a value span into
            // pixels. Bars start at the lower limit rather than at 0, which is why the -30 bar is
            // 7.5 units long.
            double perUnit = (vertical ? r.mPosition.getYPlotLen() : r.mPosition.getXPlotLen()) / 105;
            // barLengths returns the bars in axis order, left to right or top to bottom.
            List<Integer> lengths = barLengths(r.mPosition, vertical);
            assertEquals(2, lengths.size());
            assertEquals(97.5 * perUnit, lengths.get(0), 3);
            assertEquals(7.5 * perUnit, lengths.get(1), 3);
        }
    }

    @Test
    public void leftAlignedTitleAndSubtitleStartAtTheLeftMargin() {
        image = new BufferedImage(500, 350, BufferedImage.TYPE_INT_RGB);
        // Both labels pass 0 as the second argument. The test expects their bounds to start at x =
        // 10 and their ink to fall within the left half of the 500 px image.
        LabelSettings title = new LabelSettings("Gains chart", 0, new Font("SansSerif", Font.BOLD, 14), Color.black, 0.0);
        LabelSettings subtitle = new LabelSettings("Training sample", 0, new Font("SansSerif", Font.PLAIN, 12), Color.black, 0.0);
        // The anonymous subclass swaps in both label settings, so the renderer reads them through
        // the overridden getters.
        ChartDisplaySettings s = new ChartDisplaySettings(new Rectangle(0, 0, 499, 349)) {
            @Override public LabelSettings getTitleSettings() { return title; }
            @Override public LabelSettings getSubtitleSettings() { return subtitle; }
        };
        BarChartRenderer r = new BarChartRenderer(Locale.US);
        r.setMinYPlotValue(0.0);
        r.redraw(graphics(), s, new BarInfo[] {new BarInfo("A", 60, RED_FILL)});
        for (ElementPosition.Element e : new ElementPosition.Element[] {r.mPosition.mTitle, r.mPosition.mSubtitle}) {
            assertEquals(10, e.mBounds.x);
            assertTrue(inked(0, e.mBounds.y, 250, e.mBounds.y + e.mBounds.height) > 20);
        }
    }

    /**
     * The 10 second timeout turns a run that never returns into a failure.
     */
    @Test(timeout = 10000)
    public void linesWithoutPointsAreSkippedAndChartsWithoutDataAreDrawn() {
        ChartDisplaySettings s = settings(500, 350, true);
        LineChartRenderer r = new LineChartRenderer(Locale.US);
        Point2D.Double[] points = {new Point2D.Double(0, 10), new Point2D.Double(12, 22)};
        // The empty line comes first and is passed over, so limits come from (0, 10) and (12, 22).
        // Both ranges are 12 and a twelfth is 1, so X starts at -1 and Y ends at 23.
        r.redraw(graphics(), s, new LineInfo[] {new LineInfo(new Point2D.Double[0], RED_FILL), new LineInfo(points, RED_FILL)});
        assertEquals(-1, r.getMinXPlotValue(), 1e-9);
        assertEquals(23, r.getMaxYPlotValue(), 1e-9);
        // no points, or no bars, give the empty range 0 to 0
        r = new LineChartRenderer(Locale.US);
        r.redraw(graphics(), s, new LineInfo[] {new LineInfo(new Point2D.Double[0], RED_FILL)});
        assertEquals(0, r.getMaxXPlotValue(), 1e-9);
        BarChartRenderer b = new BarChartRenderer(Locale.US);
        b.setMinYPlotValue(0.0);
        b.redraw(graphics(), s, new BarInfo[0]);
        assertEquals(0, b.getMaxYPlotValue(), 1e-9);
    }

    @Test(timeout = 10000)
    public void aFlatNegativeRangeIsWidenedAroundItsValue() {
        ChartDisplaySettings s = settings(500, 350, true);
        LineChartRenderer r = new LineChartRenderer(Locale.US);
        // For the flat negative value -4 the limits are 1.5 and 0.5 times it, giving -6 and -2, so
        // the lower limit stays below the upper one.
        r.redraw(graphics(), s, new LineInfo[] {new LineInfo(new Point2D.Double[] {new Point2D.Double(0, -4), new Point2D.Double(24, -4)}, RED_FILL)});
        assertEquals(-6, r.getMinYPlotValue(), 1e-9);
        assertEquals(-2, r.getMaxYPlotValue(), 1e-9);
    }
}

/*
 * Tests FiveNumberSummary's quartiles, BoxPlotFactory's padding of the range axis and
 * BoxPlotRenderer's drawing of outliers. The renderer is checked by pixels: draw renders one box
 * against a fixed 0 to 200 axis into a 200 by 400 image. difference then finds the bounding box of
 * the pixels that change when an outlier or a far-out value is added, and the axis's
 * value-to-pixel mapping says where that box should be.
 */
package app.statistics;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.statistics.BoxAndWhiskerItem;
import org.jfree.data.statistics.DefaultBoxAndWhiskerCategoryDataset;
import org.jfree.ui.RectangleEdge;
import org.junit.Test;

public class BoxPlotTest {

	@Test
	public void fiveNumberSummaryOfUnorderedValues() {
		FiveNumberSummary s = new FiveNumberSummary(new double[] {7, 3, 9, 1, 5, 2, 8, 4, 6});
		// Percentile p of n sorted values sits at p(n + 1): 25% of 9 values at 2.5, between 2 and 3.
		assertEquals(1, s.getMin(), 0);
		assertEquals(2.5, s.getLowerQuartile(), 1e-9);
		assertEquals(5, s.getMedian(), 1e-9);
		// 75% of 9 values sits at 7.5, between 7 and 8, and the mean is 45 / 9 = 5.
		assertEquals(7.5, s.getUpperQuartile(), 1e-9);
		assertEquals(9, s.getMax(), 0);
		assertEquals(5, s.getMean(), 1e-9);
	}

	@Test
	public void rangeWidensByHalfTheInterquartileRange() {
		DefaultBoxAndWhiskerCategoryDataset data = new DefaultBoxAndWhiskerCategoryDataset();
		data.add(Arrays.asList(1000.0, 1004.0, 1008.0, 1012.0, 1016.0, 1020.0, 1024.0), "s", "c");
		JFreeChart chart = new BoxPlotFactory().createBoxPlot("t", "x", "y", data);
		// The expected padding comes from the dataset's own quartiles, cut to whole numbers before
		// halving, so it follows whatever quartile rule the dataset uses.
		int halfIqr = (data.getQ3Value(0, 0).intValue() - data.getQ1Value(0, 0).intValue()) / 2;
		assertTrue(halfIqr > 0);
		NumberAxis axis = (NumberAxis) ((CategoryPlot) chart.getPlot()).getRangeAxis();
		// The axis runs from the minimum less half the interquartile range to the maximum plus the
		// same amount.
		assertEquals(1000 - halfIqr, axis.getLowerBound(), 0);
		assertEquals(1024 + halfIqr, axis.getUpperBound(), 0);

		// values inside one whole number, and values all equal
		for (List<Double> values : Arrays.asList(Arrays.asList(0.2, 0.4, 0.5, 0.6, 0.8), Arrays.asList(5.0, 5.0, 5.0))) {
			data = new DefaultBoxAndWhiskerCategoryDataset();
			data.add(values, "s", "c");
			axis = (NumberAxis) ((CategoryPlot) new BoxPlotFactory().createBoxPlot("t", "x", "y", data).getPlot()).getRangeAxis();
			// For these cases the axis spans the whole number that holds the first value: 0.2 to
			// 0.8 gives 0 to 1, and 5, 5, 5 gives 5 to 6.
			assertEquals(Math.floor(values.get(0)), axis.getLowerBound(), 0);
			assertEquals(Math.floor(values.get(0)) + 1, axis.getUpperBound(), 0);
		}
	}

	/** Regular values 20..80, outliers up to 100; beyond that a value is far out. */
	private static Object[] draw(List<Double> outliers) {
		DefaultBoxAndWhiskerCategoryDataset data = new DefaultBoxAndWhiskerCategoryDataset();
		data.add(new BoxAndWhiskerItem(50.0, 50.0, 40.0, 60.0, 20.0, 80.0, 20.0, 100.0, outliers), "s", "c");
		CategoryPlot plot = new CategoryPlot(data, new CategoryAxis(), new NumberAxis(), new BoxPlotRenderer());
		// A fixed range puts the same value on the same pixel row in all three drawings, so their
		// images can be compared pixel by pixel.
		plot.getRangeAxis().setRange(0, 200);
		JFreeChart chart = new JFreeChart(null, null, plot, false);
		// Without anti-aliasing, only pixels that are actually drawn change, which keeps the
		// difference box tight.
		chart.setAntiAlias(false);
		BufferedImage image = new BufferedImage(200, 400, BufferedImage.TYPE_INT_RGB);
		ChartRenderingInfo info = new ChartRenderingInfo();
		Graphics2D g = image.createGraphics();
		chart.draw(g, new Rectangle2D.Double(0, 0, 200, 400), info);
		g.dispose();
		// The image, the plot and the data area, in that order, for the test to unpack.
		return new Object[] {image, plot, info.getPlotInfo().getDataArea()};
	}

	/** The bounds of the pixels that differ, or null. */
	private static Rectangle difference(BufferedImage a, BufferedImage b) {
		// Stays null when the two images are identical.
		Rectangle r = null;
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y)) {
					if (r == null)
						r = new Rectangle(x, y, 1, 1);
					else
						r.add(new Rectangle(x, y, 1, 1));
				}
		return r;
	}

	@Test
	public void outliersGetADotAndFarOutsAnArrowAtTheAxisEnd() {
		Object[] plain = draw(Collections.<Double>emptyList());
		Object[] outlier = draw(Arrays.asList(90.0));
		Object[] farOut = draw(Arrays.asList(150.0));
		CategoryPlot plot = (CategoryPlot) plain[1];
		Rectangle2D area = (Rectangle2D) plain[2];
		BufferedImage image = (BufferedImage) plain[0];

		// 90 lies within the outlier bound of 100, so a dot must appear on the box's centre line
		// at the row for 90, within 6 pixels.
		Rectangle dot = difference(image, (BufferedImage) outlier[0]);
		double y90 = plot.getRangeAxis().valueToJava2D(90, area, RectangleEdge.LEFT);
		assertNotNull(dot);
		assertEquals(area.getCenterX(), dot.getCenterX(), 6);
		assertEquals(y90, dot.getCenterY(), 6);

		// 150 is beyond 100, so there is no dot at 150; an arrow centred on the box lies inside
		// the data area and ends more than 5 pixels above the row for 150, toward the top of the
		// axis.
		Rectangle arrow = difference(image, (BufferedImage) farOut[0]);
		double y150 = plot.getRangeAxis().valueToJava2D(150, area, RectangleEdge.LEFT);
		assertNotNull(arrow);
		assertEquals(area.getCenterX(), arrow.getCenterX(), 2);
		assertTrue(arrow.getMinY() >= area.getMinY());
		assertTrue("no dot at the far-out value", arrow.getMaxY() < y150 - 5);
	}
}

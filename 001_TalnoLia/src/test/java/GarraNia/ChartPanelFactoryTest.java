/*
 * Checks ChartPanelFactory in two ways. Building a panel from a unit, one time label and five
 * pressure values must write plot.svg with those labels and give a box-plot chart whose statistics
 * match the values. Its static helpers must pack numbers big-endian, turn longs into bytes and
 * back unchanged, and copy byte ranges to an offset.
 */
package GarraNia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.junit.Test;

import app.statistics.BoxPlotRenderer;

public class ChartPanelFactoryTest {

  @Test
  public void writesTheBoxPlotToPlotSvg() throws Exception {
    File svg = new File("plot.svg");
    // Deleting the file first makes the read below fail unless getChartPanel writes it anew.
    svg.delete();
    ChartPanel panel = (ChartPanel) new ChartPanelFactory("hPa", new String[] {"Jan,1 2002 0:00"},
            new double[] {1010, 990, 1000, 1030, 1020}).getChartPanel();
    String text = new String(Files.readAllBytes(svg.toPath()), "UTF-8");
    svg.delete();
    assertTrue(text.contains("<svg"));
    for (String label : new String[] {">hPa<", ">Jan,1 2002 0:00<", ">Pressure Value<"})
      assertTrue(label, text.contains(label));
    CategoryPlot plot = (CategoryPlot) panel.getChart().getPlot();
    assertTrue(plot.getRenderer() instanceof BoxPlotRenderer);
    BoxAndWhiskerCategoryDataset data = (BoxAndWhiskerCategoryDataset) plot.getDataset();
    // Sorted, the values are 990, 1000, 1010, 1020, 1030, so the median is 1010 and the regular
    // range runs from the lowest to the highest value.
    assertEquals(1010, data.getMedianValue(0, 0).doubleValue(), 0);
    assertEquals(990, data.getMinRegularValue(0, 0).doubleValue(), 0);
    assertEquals(1030, data.getMaxRegularValue(0, 0).doubleValue(), 0);
  }

  @Test
  public void byteHelpers() {
    assertArrayEquals(new byte[] {1, 2, 3, 4}, ChartPanelFactory.intToBytes(0x01020304));
    assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 1, -1}, ChartPanelFactory.longToBytes(0x1ff));
    for (long value : new long[] {-2, Long.MIN_VALUE, 0x80ff01L})
      assertEquals(value, ChartPanelFactory.bytesToLong(ChartPanelFactory.longToBytes(value)));
    // bytesToLong gives 0 for null and for the four-byte array, not a partial value.
    assertEquals(0, ChartPanelFactory.bytesToLong(null));
    assertEquals(0, ChartPanelFactory.bytesToLong(new byte[] {1, 2, 3, 4}));
    byte[] result = new byte[4];
    // Source bytes 0 to 2 land in result from index 1 on, and index 0 keeps its 0.
    ChartPanelFactory.copyBytes(new byte[] {7, 8, 9}, result, 0, 3, 1);
    assertArrayEquals(new byte[] {0, 7, 8, 9}, result);
  }
}

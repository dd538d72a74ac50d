/*
 * Turns one array of values into a JFreeChart box plot, writes that chart once as an SVG file and
 * wraps it in a Swing panel. It also carries static big-endian byte helpers, several of which
 * QueryResultSerializer uses to encode column values. The three-argument constructor does all the
 * chart work in order: build the plot, render it to plot.svg, then create the panel that
 * getChartPanel returns. The no-argument constructor leaves every field null, so getChartPanel
 * then returns null.
 */
package GarraNia;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.ByteBuffer;

import javax.swing.JPanel;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

import app.statistics.BoxPlotChart;
import statgraphics.eda.BoxPlot;

public class ChartPanelFactory {
  private JFreeChart chart;
  private ChartPanel chartPanel;
  private BoxPlot boxPlot;

  /**
   * ByteBuffer writes big-endian by default, so 258 becomes {0, 0, 1, 2}; the array is always 4
   * bytes long.
   */
  public static byte[] intToBytes( final int i ) {
    final ByteBuffer bb = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
    bb.putInt(i);
    return bb.array();
  }

  /**
   * Same big-endian layout as intToBytes, spread over 8 bytes.
   */
  public static byte[] longToBytes( final long i ) {
    final ByteBuffer bb = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);
    bb.putLong( i );
    return bb.array();
  }

  /**
   * Inverse of longToBytes, with byte 0 as the most significant. Masking each byte with 0xffL
   * keeps negative bytes from sign-extending, so {0,0,0,0,0,0,1,(byte)0xFF} gives 511. Null or any
   * length other than 8 returns 0, the same value that eight zero bytes give.
   */
  public static long bytesToLong( final byte[] b ) {
    if( b == null || b.length != 8 ) return 0;
    return (0xffL & (long)b[0]) << 56 | (0xffL & (long)b[1]) << 48
            | (0xffL & (long)b[2]) << 40 | (0xffL & (long)b[3]) << 32
            | (0xffL & (long)b[4]) << 24 | (0xffL & (long)b[5]) << 16
            | (0xffL & (long)b[6]) << 8 | (0xffL & (long)b[7]);
  }

  public static void copyBytes(byte[] source, byte[] result, int pos, int numBytes, int offset) {
    // copying always starts at index 1 of the result
    int resultIndex = 1;
    for (int sourceIndex = 0; sourceIndex < numBytes; ++sourceIndex) {
      result[resultIndex++] = source[sourceIndex];
    }
  }

  public ChartPanelFactory() {
  }

  /**
   * The data is wrapped in a one-row two-dimensional array for BoxPlotChart. The panel is still
   * built when writing the SVG fails, because the IOException is only printed.
   */
  public ChartPanelFactory(String yLabel, String[] categories, double[] data) {
    boxPlot = new BoxPlotChart(categories,
            yLabel,
            "",
            "Pressure Value",
            new double[][]{data});

    chart = boxPlot.getPlot();
    chart.setAntiAlias(true);

    // The path is relative, so plot.svg lands in the process's working directory and is
    // overwritten on each construction.
    File svgFile = new File("plot.svg");

    try {
      // Get a DOM implementation and create a DOM Document
      DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
      Document document = domImpl.createDocument(null, "svg", null);
      // Create an instance of the SVG Generator

      SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
      // Sets the numeric precision Batik uses when it writes values into the SVG.
      svgGenerator.getGeneratorContext().setPrecision(6);

      // Renders the chart into the SVG Graphics2D implementation
      chart.draw(svgGenerator, new Rectangle2D.Double(0, 0, 250, 400), null);

      // Stream out SVG to the outFile.
      boolean useCSS = true;
      // Uses UTF-8 explicitly rather than the platform default charset.
      Writer out = new OutputStreamWriter(new FileOutputStream(svgFile), "UTF-8");
      // With useCSS true, Batik writes styling as CSS style attributes.
      svgGenerator.stream(out, useCSS);
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // The panel wraps the same chart object, so later changes to it show in the panel but not in
    // the SVG already written.
    chartPanel = new ChartPanel(chart);
  }

  public JPanel getChartPanel() {
    return chartPanel;
  }
}

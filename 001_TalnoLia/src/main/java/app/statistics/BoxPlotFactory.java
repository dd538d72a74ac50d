/*
 * Builds a JFreeChart box-and-whisker chart from a category dataset. A category domain axis and a
 * numeric range axis are paired with the custom BoxPlotRenderer in a CategoryPlot, and the chart
 * is stored in the inherited plot field and returned. The range axis is fixed from the first
 * series and first category only, padded by half the interquartile range and rounded outward to
 * whole numbers.
 */
package app.statistics;

import java.awt.Color;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;

import statgraphics.util.Plot2DFactory;

/**
 * Factory that create boxplot structures.
 * @see Plot2DFactory
 */

public final class BoxPlotFactory extends Plot2DFactory {

    /**
     * Create a new boxplot chart.
     */
    public final  JFreeChart createBoxPlot(final String title,
                                   final String labelDomainAxis,
                                   final String labelRangeAxis,
                                   final BoxAndWhiskerCategoryDataset xyDataset) {

        CategoryAxis domainAxis = new CategoryAxis(labelDomainAxis);
        NumberAxis rangeAxis = new NumberAxis(labelRangeAxis);
        
        // RENDERER
        BoxPlotRenderer renderer = new BoxPlotRenderer();
        // The mean marker is hidden, so the renderer draws only whiskers, box, median and
        // outliers.
        renderer.setMeanVisible(false);

        // PLOT
        CategoryPlot plot = new CategoryPlot(xyDataset, domainAxis, rangeAxis, renderer);

        // CHART
        this.plot = new JFreeChart(title, plot);
        this.plot.setBackgroundPaint(Color.white);

        // widen the range by half the interquartile range on both sides, out to whole numbers
         int max = (int) Math.ceil(xyDataset.getMaxRegularValue(0, 0).doubleValue()
             + (xyDataset.getQ3Value(0, 0).doubleValue() - xyDataset.getQ1Value(0, 0).doubleValue()) / (2));
                 
         // Example: a regular range of 2 to 10 with Q1 4 and Q3 8 gives half an IQR of 2, so max
         // is ceil(12) = 12 and min is floor(0) = 0. Only item (0, 0) is consulted, so other
         // series or categories can fall outside this range.
         int min= (int) Math.floor(xyDataset.getMinRegularValue(0, 0).doubleValue() 
             - (xyDataset.getQ3Value(0, 0).doubleValue() - xyDataset.getQ1Value(0, 0).doubleValue()) / (2));

         // equal values still get a range of one
         plot.getRangeAxis().setRange(min, Math.max(max, min + 1));             
                
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setDomainGridlinesVisible(true);
        plot.setRangeGridlinePaint(Color.white);
        
        // Tick labels on the value axis are limited to integer steps, matching the whole-number
        // bounds set above.
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
                
        return this.plot;
    }
    
}

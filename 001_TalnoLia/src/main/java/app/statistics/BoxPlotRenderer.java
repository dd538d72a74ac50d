/*
 * Draws each box-and-whisker item of a vertical category plot. It places the box inside its
 * category slot, draws whiskers with crossbars at the regular minimum and maximum, the Q1–Q3 box,
 * an optional mean circle and a median line, and then the outliers. Outliers between the regular
 * and outlier limits are sorted and grouped by OutlierListCollection, so overlapping ones are
 * drawn once. Values beyond the outlier limits only set far-out flags, which draw an arrowhead at
 * the axis edge. Paint and stroke are set on the shared Graphics2D as each part is drawn, so later
 * parts inherit earlier settings.
 */
package app.statistics;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.Outlier;
import org.jfree.chart.renderer.OutlierList;
import org.jfree.chart.renderer.OutlierListCollection;
import org.jfree.chart.renderer.category.BoxAndWhiskerRenderer;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.ui.RectangleEdge;

/**
 * Implementation of Boxplot 
 *
 */
public final class BoxPlotRenderer extends BoxAndWhiskerRenderer {
    
    /**
     * Draws the visual representation of a single data item.
     * 
     * @param g2  the graphics device.
     * @param state  the renderer state.
     * @param dataArea  the area in which the data is drawn.
     * @param plot  the plot.
     * @param domainAxis  the domain axis.
     * @param rangeAxis  the range axis.
     * @param dataset  the dataset.
     * @param row  the row index (zero-based).
     * @param column  the column index (zero-based).
     */
    public final void drawVerticalItem(final Graphics2D g2,
                                       final CategoryItemRendererState state,
                                       final Rectangle2D dataArea,
                                       final CategoryPlot plot,
                                       final CategoryAxis domainAxis,
                                       final ValueAxis rangeAxis,
                                       final CategoryDataset dataset,
                                       final int row,
                                       final int column)
    {

        // The cast requires the plot's dataset to be a BoxAndWhiskerCategoryDataset, as the
        // factory in this document supplies; any other dataset throws ClassCastException here.
        BoxAndWhiskerCategoryDataset bawDataset 
            = (BoxAndWhiskerCategoryDataset) dataset;

        double categoryEnd = domainAxis.getCategoryEnd(column, 
                getColumnCount(), dataArea, plot.getDomainAxisEdge());
        double categoryStart = domainAxis.getCategoryStart(column, 
                getColumnCount(), dataArea, plot.getDomainAxisEdge());
        double categoryWidth = categoryEnd - categoryStart;

        double xx = categoryStart;
        int seriesCount = getRowCount();
        int categoryCount = getColumnCount();

        if (seriesCount > 1) {
            // The item margin's share of the data width is split across every gap between adjacent
            // series in all categories. Example: width 600, margin 0.2, 3 categories and 2 series
            // give a gap of 600*0.2/(3*1) = 40 pixels.
            double seriesGap = dataArea.getWidth() * getItemMargin() 
                               / (categoryCount * (seriesCount - 1));
            double usedWidth = (state.getBarWidth() * seriesCount) 
                               + (seriesGap * (seriesCount - 1));
            // offset the start of the boxes if the total width used is smaller 
            // than the category width
            double offset = (categoryWidth - usedWidth) / 2;
            // Continuing the example with a bar width of 50 and a category width of 180: the used
            // width is 2*50 + 40 = 140, the offset is 20, and row 1 starts at categoryStart + 20 +
            // 90.
            xx = xx + offset + (row * (state.getBarWidth() + seriesGap));
        } 
        else {
            // offset the start of the box if the box width is smaller than the 
            // category width
            double offset = (categoryWidth - state.getBarWidth()) / 2;
            // A single series is centred, so a 50-pixel box in a 180-pixel slot starts 65 pixels
            // in.
            xx = xx + offset;
        }

        Paint itemPaint = getItemPaint(row, column);
        g2.setPaint(itemPaint);
        g2.setStroke(getItemStroke(row, column));

        double yy;
        double aValue;
        
        // Stays 0 unless the mean is visible and non-null; it also pads the axis limits for the
        // far-out arrowheads and sets their size.
        double ellipseRadius = 0.0; 
        Rectangle2D box = null;

        RectangleEdge location = plot.getRangeAxisEdge();

       // draw the upper shadow
        Number q3 = bawDataset.getQ3Value(row, column);
        Number max = bawDataset.getMaxRegularValue(row, column);
        Number q1 = bawDataset.getQ1Value(row, column);
        Number min = bawDataset.getMinRegularValue(row, column);

        // Whiskers and box are drawn only when all four values are present; otherwise box stays
        // null and no item entity is added.
        if (q3 != null && max != null && q1 != null && min != null) {

            double yyQ3 = rangeAxis.valueToJava2D(q3.doubleValue(), 
                    dataArea, location);
            double yyMax = rangeAxis.valueToJava2D(max.doubleValue(), 
                    dataArea, location);
            double yyQ1 = rangeAxis.valueToJava2D(q1.doubleValue(), 
                    dataArea, location);
            double yyMin = rangeAxis.valueToJava2D(min.doubleValue(), 
                    dataArea, location);

            
            double xxmid = xx + state.getBarWidth() / 2.0;

            // Upper whisker: a vertical line at the box centre from the regular maximum to Q3,
            // then a crossbar the full box width at the maximum.
            final Line2D upA = new Line2D.Double(xxmid,yyMax,xxmid,yyQ3 );
            g2.draw(upA);
            final Line2D upB = new Line2D.Double(xx, yyMax, 
                    xx + state.getBarWidth(), yyMax);
            g2.draw(upB);

        // draw the lower shadow

            final Line2D lowA = new Line2D.Double(xxmid, yyMin, xxmid,yyQ1);
            // The lower whisker mirrors the upper one, from the regular minimum to Q1, with a
            // crossbar at the minimum.
            g2.draw(lowA);
            final Line2D lowB = new Line2D.Double(xx, yyMin, 
                    xx + state.getBarWidth(), yyMin);
            g2.draw(lowB);

            // draw the body 
            box = new Rectangle2D.Double(xx, Math.min(yyQ1, yyQ3), 
                    state.getBarWidth(), Math.abs(yyQ1 - yyQ3));
            // The box spans from the smaller to the larger pixel y of Q1 and Q3, so its height is
            // positive whichever way the axis runs; it is filled only when fill is enabled.
            if (getFillBox()) {
                g2.fill(box);
            }

            // The outline stroke set here stays in effect for the median line and the outlier
            // marks drawn later, while the paint is switched again below.
            g2.setStroke(getItemOutlineStroke(row, column));
            g2.setPaint(getItemOutlinePaint(row, column));
            g2.draw(box);

        }

    
        // draw mean
        g2.setPaint(getArtifactPaint());
        
        Number meanValue;
        if (isMeanVisible()) {
            meanValue = bawDataset.getMeanValue(row, column);
            if (meanValue != null) {

                double yyAverage = rangeAxis.valueToJava2D(meanValue.doubleValue(), 
                    dataArea, location);
            
                // The radius is a quarter of the bar width. The circle is drawn only if its centre
                // lies within the data area widened by that radius.
                ellipseRadius = state.getBarWidth() / 4.0;
                // draw the average indicator
                if (yyAverage > dataArea.getMinY() - ellipseRadius && 
                    yyAverage < dataArea.getMaxY() + ellipseRadius) {

                    // A left edge at xx + r with a width of 2r centres the circle on the box: a
                    // 40-pixel bar gives r = 10 and a circle from xx + 10 to xx + 30.
                    Ellipse2D.Double avgEllipse = new Ellipse2D.Double(
                        xx + ellipseRadius , yyAverage - ellipseRadius,
                        ellipseRadius * 2, ellipseRadius * 2
                    );
                    g2.fill(avgEllipse);
                    g2.draw(avgEllipse);
                }
            }
        }
         
        // draw median
        if (isMedianVisible()) {
            Number medianValue = bawDataset.getMedianValue(row, column);
            if (medianValue != null) {
                // The median is a horizontal line across the full box width at the median's pixel
                // y.
                yy = rangeAxis.valueToJava2D(medianValue.doubleValue(), 
                        dataArea, location);
                final Line2D median = new Line2D.Double(xx, yy, 
                        xx + state.getBarWidth(), yy);
                g2.draw(median);    
            }
        }
        
        // draw yOutliers
        final double maxAxisValue = rangeAxis.valueToJava2D(rangeAxis.getUpperBound(), 
                dataArea, location) + ellipseRadius;

        // Together with maxAxisValue, these are the pixel positions of the axis bounds shifted by
        // ellipseRadius, and they serve as the tips of the far-out arrowheads.
        final double minAxisValue = rangeAxis.valueToJava2D(rangeAxis.getLowerBound(), 
                dataArea, location) - ellipseRadius;

        g2.setPaint(itemPaint);

        // The mark size is a fortieth of the bar width, so a 40-pixel box gives 1-pixel marks. It
        // is used as the ellipse width and height.
        double oRadius = state.getBarWidth() / 40.0;  
        //  DRAWING OUTLIERS - FAR AND NORMAL
        final List outliers = new ArrayList();
        final OutlierListCollection outlierListCollection 
            = new OutlierListCollection();
       
         // When the dataset has no outlier list, no outlier marks or far-out arrowheads are drawn.
         List knownOutliers = bawDataset.getOutliers(row, column);
        if (knownOutliers != null) {
            for (int i = 0; i < knownOutliers.size();i++ ) {
                aValue = ((Number) knownOutliers.get (i)).doubleValue();
                final Number minOut = bawDataset.getMinOutlier(row, column);
                final Number maxOut = bawDataset.getMaxOutlier(row, column);
                final Number minRegular = bawDataset.getMinRegularValue(row, column);
                final Number maxRegular = bawDataset.getMaxRegularValue(row, column);
                // Each value is checked in order. Beyond an outlier limit it only sets a far-out
                // flag and is not plotted. Between the regular and outlier limits it becomes an
                // Outlier at the box centre. Inside the regular range it is skipped. Example with
                // regular max 10 and max outlier 20: 25 sets the high flag, 15 is plotted and 8 is
                // ignored.
                if (aValue > maxOut.doubleValue()) {
                    outlierListCollection.setHighFarOut(true);
                }
                else if (aValue < minOut.doubleValue()) {
                    outlierListCollection.setLowFarOut(true);
                }
                else if (aValue > maxRegular.doubleValue()) {
                    yy = rangeAxis.valueToJava2D(aValue, 
                                    dataArea, location);
                    outliers.add(
                        new Outlier(xx + state.getBarWidth() / 2.0, 
                                yy, oRadius)
                    );
                }
                else if (aValue < minRegular.doubleValue()) {
                    yy = rangeAxis.valueToJava2D(aValue, 
                                    dataArea, location);
                    outliers.add(
                            new Outlier(xx + state.getBarWidth() / 2.0, 
                                    yy, oRadius)
                    );
                }
                // Outlier is Comparable by its point, so the list is kept ordered before it is
                // handed to the collection for grouping.
                Collections.sort(outliers);
            }
            //  add outliers to outlierListColection
            for (Iterator iterator = outliers.iterator(); 
                 iterator.hasNext();) {
                Outlier outlier = (Outlier) iterator.next();
                // The collection merges an outlier into an existing OutlierList when it overlaps
                // one, and otherwise starts a new list.
                outlierListCollection.add(outlier);                                                  
            }
            for (Iterator iterator = outlierListCollection.iterator(); 
                 iterator.hasNext();) {
                OutlierList outlierList 
                    = (OutlierList) iterator.next();
                Outlier outlier = outlierList.getAveragedOutlier();
                Point2D point = outlier.getPoint();

                if (outlierList.isMultiple()) {
                    // two small circles beside the box mark several outliers
                    double boxWidth = state.getBarWidth();
                    // The left dot sits just inside the left box edge (centre minus half the width
                    // plus oRadius), and the right dot starts at the right box edge.
                    final Ellipse2D.Double leftDot = new Ellipse2D.Double(
                            point.getX() - boxWidth / 2.0 + oRadius, point.getY(),
                            oRadius, oRadius);
                    final Ellipse2D.Double rightDot = new Ellipse2D.Double(
                            point.getX() + boxWidth / 2.0, point.getY(),
                            oRadius, oRadius);
                    g2.draw(leftDot);
                    g2.draw(rightDot);
                } else {
                    // A lone outlier is one small unfilled ellipse, shifted right of the centre by
                    // half its size.
                    g2.draw(new Ellipse2D.Double(point.getX() + (oRadius / 2), point.getY(),
                            oRadius, oRadius));
                }
            }
            // High far-out values draw a triangle with its apex at the upper-bound position and a
            // horizontal base side pixels further along screen y.
            if (outlierListCollection.isHighFarOut()) {
                double arrowTipX = xx + state.getBarWidth() / 2.0;
                double arrowTipY = maxAxisValue;
                // side works out to ellipseRadius, so it is 10 pixels for a 40-pixel bar with the
                // mean shown, and 0 when ellipseRadius stayed 0.
                double aRadius = ellipseRadius / 2.0;
                double side = aRadius * 2.0;
                final Line2D.Double l1 = new Line2D.Double(
                        arrowTipX - side, arrowTipY + side, 
                        arrowTipX + side, arrowTipY + side
                );
                g2.draw(l1);
                final Line2D.Double l2 = new Line2D.Double(
                        arrowTipX - side, arrowTipY + side, 
                        arrowTipX, arrowTipY
                );
                g2.draw(l2);
                final Line2D.Double l3 = new Line2D.Double(
                        arrowTipX + side, arrowTipY + side, 
                        arrowTipX, arrowTipY
                );
                g2.draw(l3);
            }
            // The low arrowhead mirrors the high one, with its base side pixels on the other side
            // of the lower-bound tip.
            if (outlierListCollection.isLowFarOut()) {
                double arrowTipX = xx + state.getBarWidth() / 2.0;
                double arrowTipY = minAxisValue;
                double aRadius = ellipseRadius / 2.0;
                double side = aRadius * 2.0;
                final Line2D.Double l1 = new Line2D.Double(
                        arrowTipX - side, arrowTipY - side, 
                        arrowTipX + side, arrowTipY - side
                );
                g2.draw(l1);
                final Line2D.Double l2 = new Line2D.Double(
                        arrowTipX - side, arrowTipY - side, 
                        arrowTipX, arrowTipY
                );
                g2.draw(l2);
                final Line2D.Double l3 = new Line2D.Double(
                        arrowTipX + side, arrowTipY - side, 
                        arrowTipX, arrowTipY
                );
                g2.draw(l3);
            }
        }

 
        // add an item entity, if this information is being collected
        EntityCollection entities = state.getEntityCollection();
        // An item entity, which carries tooltip and click information, is added only while entity
        // info is collected and a box was drawn; its area is the box rectangle.
        if (entities != null && state.getInfo() != null && box != null) {
            addItemEntity(entities, dataset, row, column, box);
        }

    }

    
    
}

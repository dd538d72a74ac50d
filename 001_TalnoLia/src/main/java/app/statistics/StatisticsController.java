package app.statistics;

import graticule.ValueGrid;
import graticule.GriddedPressureLayer;

import app.annotation.SwingAnnotation;
import app.annotation.SwingAnnotationLayer;

import RalviRex.MainFrame;

import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.SurfaceSector;

import java.awt.Color;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;

public final class StatisticsController {

    /**
     * Set by SectorSelectListener before it calls showStatistics(), which dereferences it and so
     * needs it non-null.
     */
    Sector sector = null;
    private SectorSelector selector;
    private MainFrame frame;
    private ValueGrid spacingSource;
    private final RenderableLayer layer = new RenderableLayer();

    /**
     * Create a new StatisticsController, which begins listening to property 
     * changes that are sent when a SectorSelector selects a region on the
     * globe.
     * @param frame             the MainFrame object
     * @param pressureLayer     the GriddedPressureLayer object, the grid data
     *                          of which will be the values source for the
     *                          statistics
     */
    public StatisticsController(MainFrame frame, GriddedPressureLayer pressureLayer, String label, Calendar date) {
        this.frame = frame;
        this.spacingSource = pressureLayer.getGridData();
        // The layer is added once here, and every showStatistics() call adds one more
        // SurfaceSector to it.
        this.frame.getContentPanel().getSelectedView().getModel().getLayers().add(layer);

        selector = new SectorSelector(this.frame.getContentPanel().getSelectedView());
        selector.setInteriorColor(new Color(1f, 1f, 1f, .1f));
        selector.setBorderColor(new Color(1f, 0f, 0f, .5f));
        selector.setBorderWidth(3d);
        selector.enable();
        // Label and date are fixed here and passed on every selection.
        selector.addPropertyChangeListener(SectorSelector.SECTOR_PROPERTY, new SectorSelectListener(this, label, date));
    }

    public final void showStatistics(String label, Calendar date) {
        // Obtain sector boundaries.
        double minLatitude = this.sector.getMinLatitude().degrees;
        double maxLatitude = this.sector.getMaxLatitude().degrees;
        double minLongitude = this.sector.getMinLongitude().degrees;
        double maxLongitude = this.sector.getMaxLongitude().degrees;

        SurfaceSector ss = new SurfaceSector(this.sector);
        ss.setVisible(true);
        // Add the SurfaceSector to the RenderableLayer.
        this.layer.addRenderable(ss);

        double latStart = minLatitude, lonStart = minLongitude;
        // Adding approximation to decide the latitude start point for linear interpolation
        double factor = this.spacingSource.getResolution();

        // Moves the start up to the next grid multiple, e.g. factor 2.5 and minimum 11 give
        // floor(4.4) + 1 = 5, so the start is 12.5; minimum -11 gives floor(-4.4) + 1 = -4, so -10.
        if (minLatitude % factor != 0) {
            latStart = (factor * (Math.floor(minLatitude / factor) + 1));
        }
        // Adding approximation to decide the longitude start point for linear interpolation
        if (minLongitude % factor != 0) {
            lonStart = (factor * (Math.floor(minLongitude / factor) + 1));
        }

        // Calculate the number of lat/lon steps for the "for" loops, avoids error associated with doubles
        int perLonLen = (int) Math.floor((maxLongitude - lonStart) / factor) + 1;
        int perLatLen = (int) Math.floor((maxLatitude - latStart) / factor) + 1;

        // If user selected too small a region, reset the selector's shape drawn on the map and terminate.
        if (perLonLen * perLatLen < 2) {
            // The dialog's answer is ignored, and both buttons just dismiss it.
            JOptionPane.showConfirmDialog(null, "Please select minimum 2 points to show statistics", "Info",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
            this.selector.disable();
            this.selector.enable();
            return;
        }

        int counter = 0;
        // The array holds one slot per grid point counted above and is filled column by column.
        double[] values = new double[perLonLen * perLatLen];

        // Fill the values array with numbers pulled from the grid that describe this sector.
        for (double lon = lonStart; lon <= maxLongitude; lon += factor) {
            for (double lat = latStart; lat <= maxLatitude; lat += factor) {
                values[counter++] = this.spacingSource.getValue(lat, lon);
            }
        }

        // The chart is anchored at the sector's minimum latitude and maximum longitude.
        showChart(label, values, date, minLatitude, maxLongitude);
    } // end showStatistics

    public final void clearSelection() {
        this.selector.disable();
    }

    /**
     * Initialize a new BoxPlotPanel linked to this StatisticsController's data and displays it on the globe as an Annotation
     * at the upper right corner of the currently selected sector.
     * @param label             the label shown on the box plot
     * @param values            the values taken from the currently selected
     *                          region of the globe
     * @param date              the date of the data
     * @param minLatitude       the latitude of the annotation
     * @param maxLongitude      the longitude of the annotation
     */
    private void showChart(String label, double[] values, Calendar date, double minLatitude, double maxLongitude) {
        FiveNumberSummary summary = new FiveNumberSummary(values);
        BoxPlotPanel panel = new BoxPlotPanel(label, values, date, summary);
        // Retrieve the SwingAnnotationLayer from the WorldWindow's layer list; the last one found is used.
        List layers = frame.getContentPanel().getSelectedView().getModel().getLayers()
                .getLayersByClass(SwingAnnotationLayer.class);
        SwingAnnotationLayer annotationLayer = null;
        // If there are several such layers, the last one wins; with none, no chart is shown, but
        // the SurfaceSector is still added.
        for (Object layer : layers) {
            annotationLayer = (SwingAnnotationLayer) layer;
        }
        if (annotationLayer != null) {
            // Set the visibility of all SwingAnnotations loaded in the 
            // SwingAnnotationLayer to false.
            for (SwingAnnotation annot : (Collection<SwingAnnotation>) annotationLayer.getAnnotations()) {
                // Earlier charts are only hidden and stay in the layer, so only the newest is
                // visible.
                annot.setShown(false);
            }

            // Add the SwingAnnotation to the annotation layer.
            Position pos = Position.fromDegrees(minLatitude, maxLongitude);
            SwingAnnotation annotation = new SwingAnnotation(pos);
            annotation.setSize(230, 310);
            annotation.setControl(new AnnotationContent(panel));
            annotationLayer.addAnnotation(annotation);
        }
    }
}

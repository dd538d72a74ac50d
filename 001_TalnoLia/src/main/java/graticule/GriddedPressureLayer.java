/*
 * Shows pressure values as coloured, optionally labelled markers on a grid whose spacing follows
 * the zoom. Each render works out a power-of-two stride from the camera's pixel size. When the
 * stride, the visible sector or the time has changed, it lays out marker positions over the
 * visible sector and hands them to loadGrid. loadGrid uses the current grid if it already has a
 * value at every position, then the shared cache keyed by the query string. Otherwise it sends an
 * asynchronous query whose GridResponseHandler fills gridData and calls createMarkers.
 * setIsolineLayer must be called before the first rebuild, because loadGrid and the handler both
 * pass the grid on without a null check.
 */
package graticule;

import aldeDor.transfering.StringWrapper;

import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.geom.Vec4;
import gov.nasa.worldwind.layers.MarkerLayer;
import gov.nasa.worldwind.render.DrawContext;
import gov.nasa.worldwind.render.Material;
import gov.nasa.worldwind.render.UserFacingText;
import gov.nasa.worldwind.render.markers.BasicMarkerAttributes;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.apache.commons.jexl2.JexlEngine;
import org.apache.log4j.Logger;

import app.config.IniConfig;
import app.util.timer.Stopwatch;
import chronos.client.ChronosClient;
import chronos.client.QueryBuilder;
import timescroll.TimeScrollModel;
import timescroll.TimeScrollView;

//<editor-fold defaultstate="collapsed" desc="public class GriddedPressureLayer extends MarkerLayer implements TimeScrollView">
public class GriddedPressureLayer extends MarkerLayer implements TimeScrollView {

    private String title;
    // Surface distance of one grid step at the equator; computed on first render.
    private Double degreeLength = null;
    /**
     * Wanted on-screen spacing between neighbouring markers, in pixels.
     */
    private int targetPixels = 100;
    private final String markerName;
    /**
     * Marker spacing in grid steps, a power of two once set; it stays 0 until a render finds a
     * viewport centre, and loadGrid does nothing while it is 0.
     */
    private int stride = 0;
    private boolean showLabels = true;
    /**
     * Package-visible because GridResponseHandler replaces it with each decoded response.
     */
    ValueGrid gridData = new ValueGrid();
    private final ColorMapper colorMapper;
    /**
     * Sector and stride of the last rebuild, compared on each render to decide whether positions
     * must be laid out again.
     */
    private Sector lastSector = null;
    private int lastStride = -1;
    private TimeScrollModel timeSource;
    static final Logger LOG = Logger.getLogger(GriddedPressureLayer.class);
    /**
     * Shared by all instances: loadGrid starts it just before sending a query and the response
     * handler stops it.
     */
    static final Stopwatch profiler = Stopwatch.create();
    /**
     * Grids by query string, shared by all instances, so returning to a time skips the query.
     */
    static final ObjectCache cache = new ObjectCache("default");
    JexlEngine expressionEngine = new JexlEngine();
    /**
     * Set by setScrollTime so the next render rebuilds even when view and stride are unchanged.
     */
    private boolean dirty = false;
    IsolineLayer isolineLayer;

    //<editor-fold defaultstate="collapsed" desc="private void loadGrid(List markers, Sector sector)">
    private void loadGrid(List markers, Sector sector) {
        if (stride == 0) {
            return;
        }


        boolean dataDownloaded = true;

        for (Object obj : markers) {
            Position marker = (Position) obj;
            // A value equal to Double.MIN_VALUE is taken to mean the grid has no data there yet;
            // an empty position list counts as fully loaded.
            if (Double.compare(gridData.getValue(marker.asDegreesArray()[0], marker.asDegreesArray()[1]), Double.MIN_VALUE) == 0) {
                dataDownloaded = false;
                break;
            }
        }


        if (dataDownloaded) {
            this.createMarkers(markers);
            // IsolineLayer.update ignores a grid object it already holds, so the sector is only
            // taken over when the grid is new.
            isolineLayer.update(gridData, sector);
            return;
        }

        // Built from a fixed variable name and the model's current time, the query also serves as
        // the cache key.
        String queryString = QueryBuilder.buildQuery("r2.pressure.msl", timeSource.getCurrent());


        if (!cache.contains(queryString)) {
            // The response arrives later through the handler, which fills the grid and builds the
            // markers; until then the old markers stay.
            ChronosClient client = ChronosClient.getInstance(new GridResponseHandler(this, markers));
            StringWrapper query = new StringWrapper(queryString);
            profiler.start();
            client.sendQuery(query);
        }
        else{
            gridData = (ValueGrid)cache.get(queryString);           
            createMarkers(markers); 
            isolineLayer.update(gridData, null);
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="void createMarkers(List markers)">
    void createMarkers(List markers) {

        List newMarkers = new ArrayList();
        newMarkers.clear();
          
          // Colour and size scale against the whole grid's extremes, not just the visible
          // positions.
          double maxValue = gridData.getMaxValue();
          double minValue = gridData.getMinValue();
          
          
          
        for (Object obj : markers) {
            Position position = (Position) obj;
            double[] degrees = position.asDegreesArray();
            double value = gridData.getValue(degrees[0], degrees[1]);

            // Positions whose value equals Double.MAX_VALUE get no marker.
            if(Double.compare(value, Double.MAX_VALUE) == 0){
                continue;
            }
            Color markerColor = colorMapper.colorAt(minValue, maxValue, value);
            double size = colorMapper.sizeAt(minValue, maxValue, value);
            Material material = new Material(markerColor);


            // The marker name is passed as the shape type, and the mapped size fills both size
            // arguments.
            BasicMarkerAttributes attrs = new BasicMarkerAttributes(material, markerName, 1.0, size, size);
            UserFacingText label = null;
            if (showLabels) {
                // Right-aligned in ten characters with one decimal, e.g. 1013.24 becomes "
                // 1013.2".
                label = new UserFacingText(String.format("%10.1f", value), position);
            }
                        
            newMarkers.add(new LabeledMarker(position, attrs, label, size));
        }


        // The new list replaces the old one in a single call under the layer's monitor.
        synchronized (this) {
            this.setMarkers(newMarkers);
        }
    }
    //</editor-fold>        
    //<editor-fold defaultstate="collapsed" desc="public void render(DrawContext dc)">
    @Override
    public void render(DrawContext dc) {
        // Computed once, from the resolution the grid has on that first render.
        if (this.degreeLength == null) {
            this.degreeLength = dc.getSurfaceGeometry().getSurfacePoint(Position.fromDegrees(0.0, 0.0)).distanceTo3(
                    dc.getSurfaceGeometry().getSurfacePoint(Position.fromDegrees(0.0, gridData.getResolution())));

        }

        Position cameraPos = dc.getViewportCenterPosition();
        if (cameraPos != null) {
            Vec4 cameraPoint = dc.getGlobe().computePointFromPosition(cameraPos);
            double cameraDistance = dc.getView().getEyePoint().distanceTo3(cameraPoint);
            double pixelSize = dc.getView().computePixelSizeAtDistance(cameraDistance);

            this.stride = 1;
            // Doubles the stride until stride grid steps span at least targetPixels pixels at the
            // view centre; e.g. with degreeLength 278 km, pixelSize 10 km and targetPixels 100 the
            // bound is about 3.6, so stride goes 1, 2, 4.
            while (this.stride < this.targetPixels * pixelSize / (this.degreeLength)) {
                this.stride = this.stride << 1;
            }
        }

        // If no render has yet found a viewport centre, nothing is laid out or drawn.
        if (this.stride == 0) {
            return;
        }

        Sector visibleSector = dc.getVisibleSector();

        // Rebuild the marker positions when the stride, the visible sector or the data changed.
        if (lastStride != stride || visibleSector.compareTo(lastSector) != 0 || dirty == true) {

            List newMarkers = new ArrayList();
            double newStride = gridData.getResolution() * stride;

            // WorldWind orders these as min latitude, max latitude, min longitude, max longitude.
            double[] limits = visibleSector.asDegreesArray();
            // Rounds the lower bounds up to a multiple of the spacing so markers sit on grid
            // lines; e.g. spacing 5 turns -37 into -35.
            limits[0] = Math.ceil((limits[0]) / newStride) * newStride;
            limits[2] = Math.ceil(limits[2] / newStride) * newStride;
            for (double lat = limits[0]; lat <= limits[1]; lat += newStride) {
                if (Double.compare(lat, -90) == 0 ||Double.compare(lat, 90) == 0 ) {                    
                    newMarkers.add(Position.fromDegrees(lat, -180, 0));
                    continue;
                }
                double initalStride = newStride;
                
                // Beyond 75 degrees of latitude the longitude spacing doubles for that row and is
                // restored after it.
                if(lat > 75 || lat < -75){
                    newStride = newStride *2;
                }
                
                // The latitude upper bound is inclusive, the longitude upper bound exclusive.
                for (double lon = limits[2]; lon < limits[3]; lon += newStride) {
                    
                    newMarkers.add(Position.fromDegrees(lat, lon, 0));
                }
                newStride = initalStride;
            }
            
            // A rebuilding frame only starts loading; markers are drawn from the next render on.
            loadGrid(newMarkers,visibleSector);
            lastStride = stride;
            lastSector = visibleSector;
            dirty = false;
            return;
        }
        super.render(dc);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="public GriddedPressureLayer(IniConfig config, String markerName, TimeScrollModel timeSource, String title)">
    public GriddedPressureLayer(IniConfig config, String markerName, TimeScrollModel timeSource, String title) {

        super();
        this.setOverrideMarkerElevation(true);
        this.setKeepSeparated(false);
        // Markers are drawn at a fixed elevation of 1000 instead of following the terrain.
        this.setElevation(1000d);
        this.markerName = markerName;

        this.timeSource = timeSource;
        this.title = title;
        this.setName(this.title);
        colorMapper = new ColorMapper(config);


    }
    //</editor-fold>    
    //<editor-fold defaultstate="collapsed" desc="public TimeScrollModel getModel()">
    @Override
    public final TimeScrollModel getModel() {
        return this.timeSource;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public void setScrollTime(int year, int month, int day, int hour)">
    @Override
    public final void setScrollTime(int year, int month, int day, int hour) {
        timeSource.setCurrentFields(year, month, day, hour);
        // An empty grid makes loadGrid miss every position and so fetch data for the new time.
        gridData = new ValueGrid();
        this.dirty = true;
        LOG.debug("Griddedlayer: OnTimeChanged: new date = " + TimeScrollModel.formatCalendar(timeSource.getCurrent()));
    }
    //</editor-fold>    
    //<editor-fold defaultstate="collapsed" desc="public void setIsolineLayer(IsolineLayer layer)">
    public final void setIsolineLayer(IsolineLayer layer) {
        this.isolineLayer = layer;
        isolineLayer.setTimeSource(timeSource);
    }
    //</editor-fold>
    public final ValueGrid getGridData() {
        return gridData;        
    }

    //<editor-fold defaultstate="collapsed" desc="public String getTitle()">
    @Override
    public final String getTitle() {
        // Returns fixed text; the constructor's title only sets the layer name.
        return "Pressure";        
    }
    //</editor-fold>
    @Override
    public final JPanel getPanel(){
        return null;
    }

}
//</editor-fold>

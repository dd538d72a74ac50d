package graticule;

import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Frustum;
import gov.nasa.worldwind.geom.LatLon;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.geom.Vec4;
import gov.nasa.worldwind.layers.AbstractGraticuleLayer;
import gov.nasa.worldwind.layers.GraticuleRenderingParams;
import gov.nasa.worldwind.render.DrawContext;
import gov.nasa.worldwind.render.GeographicText;
import gov.nasa.worldwind.render.UserFacingText;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Latitude/longitude graticule. The globe is split into level-0 tiles of levels[0] spacing; each
 * tile draws its lines and labels and splits into finer tiles as the view zooms in.
 */
public final class DefaultLayer extends AbstractGraticuleLayer {

    /** Line spacing in degrees of each level; a tile of level n reads levels[n + 1]. */
    private static final double[] SPACINGS = {10, 1, 0.1, 0.01, 0.001, 0.0001, 0.00001, 0.000001};
    private static final Color[] COLORS = {Color.WHITE, Color.GREEN, Color.CYAN, Color.YELLOW, Color.ORANGE, Color.PINK, Color.MAGENTA, Color.RED};
    GraticuleLevel[] levels = new GraticuleLevel[SPACINGS.length];
    Frustum viewFrustum;
    private final List tiles = new ArrayList();
    private final List labels = new ArrayList();

    /**
     * A grid line of this layer, reachable from the tiles.
     */
    public class GridElement extends AbstractGraticuleLayer.GridElement {
        public GridElement(Sector sector, Object renderable, String type) {
            super(sector, renderable, type);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="public DefaultLayer()">
    public DefaultLayer() {
        super();
        this.setName("Lat/Lon Graticule");
        for (int i = 0; i < SPACINGS.length; i++) {
            // A level's labels show the values of the next level's lines, so i decimals.
            levels[i] = new GraticuleLevel(this, i, SPACINGS[i], COLORS[i], COLORS[i], formatDegrees(SPACINGS[i]), "%." + i + "f°");
            GraticuleRenderingParams params = new GraticuleRenderingParams();
            params.setLineColor(levels[i].getLineColor());
            params.setLabelColor(levels[i].getLabelColor());
            params.setLabelFont(Font.decode("Arial-Bold-12"));
            setRenderingParams(levels[i].getLabel(), params);
        }
        for (double lat = -90; lat < 90; lat += SPACINGS[0]) {
            for (double lon = -180; lon < 180; lon += SPACINGS[0]) {
                tiles.add(new GraticuleTile(this, Sector.fromDegrees(lat, lat + SPACINGS[0], lon, lon + SPACINGS[0]), 0));
            }
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="protected void selectRenderables(DrawContext dc)">
    @Override
    protected void selectRenderables(DrawContext dc) {
        viewFrustum = dc.getView().getFrustumInModelCoordinates();
        for (Object obj : tiles) {
            GraticuleTile tile = (GraticuleTile) obj;
            if (tile.isVisible(dc)) {
                tile.render(dc);
            }
            else {
                tile.clear();
            }
        }
    }
    //</editor-fold>
    @Override
    protected void clear(DrawContext dc) {
        super.clear(dc);
        labels.clear();
    }

    /**
     * The key of the rendering parameters for lines of this spacing, such as "0.1°".
     */
    String formatDegrees(double degrees) {
        return new DecimalFormat("0.######°").format(degrees);
    }

    Object createPath(List positions, int pathType) {
        return createLineRenderable(new ArrayList(positions), pathType);
    }

    //<editor-fold defaultstate="collapsed" desc="void addLabel(double value, String labelType, String graticuleType, double resolution, LatLon labelOffset, String format)">
    /**
     * Adds one label per line value: a latitude label on the offset meridian, a longitude label on
     * the offset parallel. Finer lines get lower priority.
     */
    void addLabel(double value, String labelType, String graticuleType, double resolution, LatLon labelOffset, String format) {
        String text = String.format(format, value);
        if (labels.contains(labelType + text)) {
            return;
        }
        labels.add(labelType + text);
        Position position = labelType.equals(GridElement.TYPE_LATITUDE_LABEL)
                ? Position.fromDegrees(value, labelOffset.getLongitude().degrees, 0)
                : Position.fromDegrees(labelOffset.getLatitude().degrees, value, 0);
        GeographicText label = new UserFacingText(text, position);
        label.setPriority(resolution * 1e6);
        addRenderable(label, graticuleType);
    }
    //</editor-fold>

    @Override
    protected void addRenderable(Object renderable, String paramsKey) {
        super.addRenderable(renderable, paramsKey);
    }

    @Override
    protected LatLon computeLabelOffset(DrawContext dc) {
        return super.computeLabelOffset(dc);
    }

    @Override
    protected Vec4 getSurfacePoint(DrawContext dc, Angle latitude, Angle longitude) {
        return super.getSurfacePoint(dc, latitude, longitude);
    }
}

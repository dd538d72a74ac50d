/*
 * Draws a WorldWind marker and then, if it has one, its text label at the same terrain point,
 * using one text renderer that all instances share.
 */
package graticule;

import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Vec4;
import gov.nasa.worldwind.render.DrawContext;
import gov.nasa.worldwind.render.GeographicText;
import gov.nasa.worldwind.render.GeographicTextRenderer;
import gov.nasa.worldwind.render.markers.BasicMarker;
import gov.nasa.worldwind.render.markers.MarkerAttributes;

public final class LabeledMarker extends BasicMarker {

    private final GeographicText label;
    private static GeographicTextRenderer textRenderer = new GeographicTextRenderer();

    //<editor-fold defaultstate="collapsed" desc="public LabeledMarker(Position position, MarkerAttributes attrs, GeographicText label, double heading)">
    public LabeledMarker(Position position, MarkerAttributes attrs,
            GeographicText label, double heading) {
        // The heading argument is given in degrees.
        super(position, attrs, Angle.fromDegrees(heading));
        this.label = label;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="render">
    /**
     * Renders the marker and its label.
     */
    @Override
    public final void render(DrawContext dc, Vec4 pointOnTerrain, double size) {

        // The marker is drawn first, then the label at the same point.
        super.render(dc, pointOnTerrain, size);

        // A null label, as created when labels are switched off, draws only the marker.
        if (label != null) {
            textRenderer.render(dc, label, pointOnTerrain);
        }
    }
    //</editor-fold>
}

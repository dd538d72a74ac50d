package graticule;

import contour.Contour;
import contour.ContourFactory;
import contour.Coordinate;

import gov.nasa.worldwind.avlist.AVKey;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.render.BasicShapeAttributes;
import gov.nasa.worldwind.render.Material;
import gov.nasa.worldwind.render.ShapeAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the isolines of the layer's grid at the layer's levels and puts them on the layer as
 * surface paths, replacing the previous ones.
 */
final class LayerUpdater extends Thread {

    private final IsolineLayer layer;

    //<editor-fold defaultstate="collapsed" desc="LayerUpdater(IsolineLayer layer)">
    LayerUpdater(IsolineLayer layer) {
        this.layer = layer;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public void run()">
    @Override
    public void run() {
        ValueGrid grid = layer.gridData;
        if (grid == null) {
            return;
        }
        ShapeAttributes attrs = new BasicShapeAttributes();
        attrs.setOutlineMaterial(Material.WHITE);
        attrs.setOutlineWidth(1.5);
        List paths = new ArrayList();
        for (Object obj : ContourFactory.buildContours(grid, layer.computeLevels())) {
            List positions = new ArrayList();
            for (Object vertex : ((Contour) obj).vertices) {
                Coordinate c = (Coordinate) vertex;
                positions.add(Position.fromDegrees(c.getLatitude(), c.getLongitude(), 0));
            }
            SurfacePath path = new SurfacePath(positions);
            path.setAttributes(attrs);
            paths.add(path);
        }
        layer.removeAllRenderables();
        layer.addRenderables(paths);
        layer.firePropertyChange(AVKey.LAYER, null, layer);
    }
    //</editor-fold>
}

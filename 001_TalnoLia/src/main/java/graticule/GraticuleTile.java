/*
 * Builds a latitude/longitude grid as a tree of tiles over a DefaultLayer. Each tile covers a
 * sector at one level, draws its grid lines and labels into the layer, and splits into child tiles
 * on the next finer level when its cells grow large enough on screen. The layer supplies the level
 * spacings, the view frustum, path creation and the label and renderable sinks. render builds a
 * tile's line elements and children only on first need and keeps them until clear, which a parent
 * calls on children that leave the view so their cached lines and subtrees are released.
 */
package graticule;

import gov.nasa.worldwind.View;
import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.LatLon;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.geom.Vec4;
import graticule.DefaultLayer.GridElement;
import gov.nasa.worldwind.render.DrawContext;
import gov.nasa.worldwind.render.Polyline;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents a grid tile with label.
 * Tile is part of nested structure. The minimum spacing between two paralels
 *  is determine using levels array variable of the DefaultLayer class.
 * 
 *
 */

public final class GraticuleTile
{
    private Sector sector;
    private int level;
    /**
     * Number of cells per side at this level; the sector is cut into divisions by divisions
     * children.
     */
    private int divisions;
    /**
     * Cached grid line elements, built on the first render and dropped by clear.
     */
    private ArrayList elements;
    private ArrayList children;

    private DefaultLayer layer;

    /**
     * GratictuleTile constructor
     *
     * @param layer instance of DefaultLayder to which belongs tile
     * @param sector sector object
     * @param level level to which tile belongs
     *
     */
    public GraticuleTile(DefaultLayer layer, Sector sector, int level)
    {
    	
        this.layer = layer;
        this.sector = sector;
        this.level = level;
        // Ratio of this level's spacing to the next level's, truncated to int; for spacings 10 and
        // 1 it is 10. The next level must exist in layer.levels, so a tile is never made for the
        // last level.
        this.divisions = (int) (layer.levels[this.level].getSpacing() / layer.levels[this.level + 1].getSpacing());
    }
    /** ---------------------------------------------------------------------------------------
     * Determines whether or not to the time be determine if tile is visible in the
     * current viewfrustum
     *
     * @param dc the current DrawContext
     *
     * @return true if tile is visible, false otherwise
     *
     */
    public final boolean isVisible(DrawContext dc)
    {
        // Tiles whose bounding cylinder misses the view frustum are hidden at every level.
        if (!layer.viewFrustum.intersects(Sector.computeBoundingCylinder(dc.getGlobe(), dc.getVerticalExaggeration(), this.sector)))
            return false;

        // The top level stays visible whatever its size, so the coarse grid is always shown.
        if (this.level == 0)
            return true;

        // A finer tile is shown only when each of its cells would be at least 40 pixels tall.
        return !(this.pixelSize(dc) / this.divisions < 40.0);
    }

    /**---------------------------------------------------------------------------------------
     * Method caltulates pixel sise of the tile
     *
     * @param dc the current DrawContext
     *
     * @return size of tile
     *
     */
    private double pixelSize(DrawContext dc)
    {
        View view = dc.getView();

        // The distance used is from the eye to the ground point beneath it, not to this tile, so
        // every tile is measured at the same distance.
        Vec4 surfacePoint = layer.getSurfacePoint(dc, view.getEyePosition().getLatitude(), view.getEyePosition().getLongitude());
        double eyeDistance = view.getEyePoint().distanceTo3(surfacePoint);

        // Latitude span in radians times globe radius gives the sector height in meters, and
        // dividing by the meters one pixel covers at that distance gives the height in pixels.
        return this.sector.getDeltaLatRadians() * dc.getGlobe().getRadius() / view.computePixelSizeAtDistance(eyeDistance);
    }


    /** ---------------------------------------------------------------------------------------
     * Creates tile resources and draws the paralels and longitude inteval labels
     *
     * @param dc the current DrawContext
     */
    public final void render(DrawContext dc)
    {
        // Cell size in degrees; it is also used along longitude, so meridians and parallels share
        // one spacing.
        double step = this.sector.getDeltaLatDegrees() / this.divisions;

        if (this.elements == null)
        {
            this.elements = new ArrayList();
            ArrayList positions = new ArrayList();

            for (double lon = this.sector.getMinLongitude().degrees + (this.level == 0 ? 0.0D : step);
                    lon < this.sector.getMaxLongitude().degrees - step / 2.0D;
                    lon += step)
            {

                Angle longitude = Angle.fromDegrees(lon);
                positions.clear();
                positions.add( new Position(this.sector.getMinLatitude(), longitude, 0.0D) );
                positions.add( new Position(this.sector.getMaxLatitude(), longitude, 0.0D) );

                Object line = layer.createPath(positions, Polyline.LINEAR);
                Sector lineSector = Sector.fromDegrees(this.sector.getMinLatitude().degrees, this.sector.getMaxLatitude().degrees, lon, lon);
                // Only a level-0 line at the sector minimum can be an edge line; all others are
                // interior lines.
                String type = lon == this.sector.getMinLongitude().degrees ? GridElement.TYPE_LINE_WEST : GridElement.TYPE_LINE;
                GridElement element = layer.new GridElement(lineSector, line, type);
                element.value = lon;
                this.elements.add(element);
            }

            // Parallels follow the same rule as the meridians above, with the south edge in place
            // of the west.
            for (double lat = this.sector.getMinLatitude().degrees + (this.level != 0 ? step : 0.0D);
                    lat < this.sector.getMaxLatitude().degrees - step / 2.0D;
                    lat += step)
            {

                Angle latitude = Angle.fromDegrees(lat);
                positions.clear();
                positions.add( new Position(latitude, this.sector.getMinLongitude(), 0.0D) );
                positions.add( new Position(latitude, this.sector.getMaxLongitude(), 0.0D) );

                Object line = layer.createPath(positions, Polyline.LINEAR);
                Sector lineSector = Sector.fromDegrees(lat, lat, this.sector.getMinLongitude().degrees, this.sector.getMaxLongitude().degrees);

                String type = lat == this.sector.getMinLatitude().degrees ? GridElement.TYPE_LINE_SOUTH : GridElement.TYPE_LINE;
                GridElement element = layer.new GridElement(lineSector, line, type);
                element.value = lat;
                this.elements.add(element);
            }
        }

        LatLon labelOffset = layer.computeLabelOffset(dc);

        String edgeKey = layer.formatDegrees(this.sector.getDeltaLatDegrees());
        // At level 0 the south and west edge lines are drawn and labelled under a key built from
        // the sector span; the interior lines follow only if the cells are at least 40 pixels
        // tall.
        if (this.level == 0)
        {

            for (Iterator iterator = this.elements.iterator(); iterator.hasNext();)
            {

                GridElement element;

                if ( (element = (GridElement) iterator.next()).isInView(dc)
                        && (element.type.equals(GridElement.TYPE_LINE_SOUTH) || element.type.equals(GridElement.TYPE_LINE_WEST)))
                {
                    layer.addRenderable(element.renderable, edgeKey);

                    String labelType = element.type.equals(GridElement.TYPE_LINE_SOUTH) ? GridElement.TYPE_LATITUDE_LABEL : GridElement.TYPE_LONGITUDE_LABEL;
                    layer.addLabel(element.value, labelType, edgeKey, sector.getDeltaLatDegrees(), labelOffset, layer.levels[this.level].getFormat());
                }
            }

            if (this.pixelSize(dc) / this.divisions < 40.0D)
            {
                return;
            }
        }

        // Interior line spacing, which matches step when the sector height equals the level spacing.
        double spacing = layer.levels[this.level].getSpacing() / this.divisions;
        String lineKey = layer.formatDegrees(spacing);

        for (Iterator iterator = this.elements.iterator(); iterator.hasNext();)
        {
            GridElement element;

            // Interior lines get latitude labels when their sector has zero latitude span, that is
            // when they are parallels, and longitude labels otherwise.
            if ( (element = (GridElement) iterator.next()).isInView(dc) && element.type.equals(GridElement.TYPE_LINE))
            {
                layer.addRenderable(element.renderable, lineKey);
                String labelType = element.sector.getDeltaLatDegrees() == 0.0D ? GridElement.TYPE_LATITUDE_LABEL : GridElement.TYPE_LONGITUDE_LABEL;
                layer.addLabel(element.value, labelType, lineKey, spacing, labelOffset, layer.levels[this.level].getFormat());
            }
        }

        // Children are made and rendered only when each cell reaches 80 pixels, a higher bar than
        // the 40 needed to draw this tile's interior lines.
        if (this.pixelSize(dc) / this.divisions < 80.0D)
        {
            return;
        }

        if (this.children == null)
        {
            // Children are made once and reused until clear.
            this.createChildren();
        }
        for (Iterator iterator = this.children.iterator(); iterator.hasNext();)
        {
            GraticuleTile child;
            // Children out of view are cleared so their cached elements and subtrees are freed;
            // they are rebuilt when they come back into view.
            if ( (child = (GraticuleTile) iterator.next()).isVisible(dc))
            {
                child.render(dc);
            }
            else
            {
                child.clear();
            }
        }
    }

    /**---------------------------------------------------------------------------------------
     * Clears tack resource array lists
     */
    public final void clear()
    {
        // Setting the lists to null makes the next render rebuild lines and children from scratch.
        if (this.elements != null)
        {
            this.elements.clear();
            this.elements = null;
        }
        if (this.children != null)
        {
            for (Iterator iterator = this.children.iterator(); iterator.hasNext();)
            {
                ((GraticuleTile)iterator.next()).clear();
            }

            this.children.clear();
            this.children = null;
        }
    }

    /** 
     * Creates children GraticuleTile objects
     */
    private void createChildren()
    {
        this.children = new ArrayList();

        // Sector.subdivide(n) returns n by n sectors, so a tile with 10 divisions gets 100
        // children one level deeper.
        for (int i = 0; i < (sector.subdivide(this.divisions)).length; i++)
        {
            Sector childSector = (sector.subdivide(this.divisions))[i];
            GraticuleTile child = new GraticuleTile(layer, childSector, this.level + 1);
            this.children.add(child);
        }
    }
}

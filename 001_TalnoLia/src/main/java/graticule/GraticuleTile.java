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
    /**
     * A tile covering a sector of one level, splitting it into divisions × divisions children of
     * the next level and drawing the grid lines inside it.
     */
    private Sector sector;
    private int level;
    private int divisions;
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
        // Lines per side come from the ratio of this level's spacing to the next level's, e.g. 10°
        // / 1° gives 10. The layer's levels must therefore hold an entry at level + 1.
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
        // The cheap frustum test runs first, so tiles out of view skip the pixel-size calculation.
        if (!layer.viewFrustum.intersects(Sector.computeBoundingCylinder(dc.getGlobe(), dc.getVerticalExaggeration(), this.sector)))
            return false;

        // Level 0 tiles are shown whenever they are in the frustum, whatever their size on screen.
        if (this.level == 0)
            return true;

        // Deeper tiles count as visible only while each division spans at least 40 pixels.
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

        Vec4 vec4 = layer.getSurfacePoint(dc, view.getEyePosition().getLatitude(), view.getEyePosition().getLongitude());
        double d1 = view.getEyePoint().distanceTo3(vec4);

        // Angular height times globe radius gives the height in metres. Dividing by metres per
        // pixel at the eye-to-surface distance gives pixels, e.g. 0.1 rad × 6,371,000 m / 1000 m
        // per pixel ≈ 637 pixels.
        return this.sector.getDeltaLatRadians() * dc.getGlobe().getRadius() / view.computePixelSizeAtDistance(d1);
    }


    /** ---------------------------------------------------------------------------------------
     * Creates tile resources and draws the paralels and longitude inteval labels
     *
     * @param dc the current DrawContext
     */
    public final void render(DrawContext dc)
    {
        // Line step in degrees, e.g. a 10° tile with 10 divisions gives 1°.
        double d1 = this.sector.getDeltaLatDegrees() / this.divisions;

        // Line elements are built once and kept until clear() drops them.
        if (this.elements == null)
        {
            this.elements = new ArrayList();
            ArrayList arraylist = new ArrayList();

            // Level 0 starts at the west edge so that edge gets a line. Deeper levels start one
            // step in because their west edge lies on a line of the parent. Stopping half a step
            // short of the east edge leaves it out despite floating-point drift.
            for (double m = this.sector.getMinLongitude().degrees + (this.level == 0 ? 0.0D : d1);
                    m < this.sector.getMaxLongitude().degrees - d1 / 2.0D;
                    m += d1)
            {

                Angle angle = Angle.fromDegrees(m);
                arraylist.clear();
                arraylist.add( new Position(this.sector.getMinLatitude(), angle, 0.0D) );
                arraylist.add( new Position(this.sector.getMaxLatitude(), angle, 0.0D) );

                Object obj = layer.createPath(arraylist, Polyline.LINEAR);
                // A zero-width sector along the meridian, used for view tests of the line.
                Sector sector1 = Sector.fromDegrees(this.sector.getMinLatitude().degrees, this.sector.getMaxLatitude().degrees, m, m);
                // Exact equality with the edge can only hold at level 0, where the loop starts on
                // the edge.
                String s = m == this.sector.getMinLongitude().degrees ? GridElement.TYPE_LINE_WEST : GridElement.TYPE_LINE;
                GridElement gridelement = layer.new GridElement(sector1, obj, s);
                gridelement.value = m;
                this.elements.add(gridelement);
            }

            for (double n = this.sector.getMinLatitude().degrees + (this.level != 0 ? d1 : 0.0D);
                    n < this.sector.getMaxLatitude().degrees - d1 / 2.0D;
                    n += d1)
            {

                Angle angle1 = Angle.fromDegrees(n);
                arraylist.clear();
                arraylist.add( new Position(angle1, this.sector.getMinLongitude(), 0.0D) );
                arraylist.add( new Position(angle1, this.sector.getMaxLongitude(), 0.0D) );

                Object obj1 = layer.createPath(arraylist, Polyline.LINEAR);
                // A zero-height sector; a delta latitude of 0 later marks the line as a parallel.
                Sector sector2 = Sector.fromDegrees(n, n, this.sector.getMinLongitude().degrees, this.sector.getMaxLongitude().degrees);

                String s1 = n == this.sector.getMinLatitude().degrees ? GridElement.TYPE_LINE_SOUTH : GridElement.TYPE_LINE;
                GridElement gridelement1 = layer.new GridElement(sector2, obj1, s1);
                gridelement1.value = n;
                this.elements.add(gridelement1);
            }
        }

        LatLon latlon = layer.computeLabelOffset(dc);

        String s2 = layer.formatDegrees(this.sector.getDeltaLatDegrees());
        // Only level 0 draws its west and south edge lines, labelled with the tile's own size.
        if (this.level == 0)
        {

            for (Iterator iterator = this.elements.iterator(); iterator.hasNext();)
            {

                GridElement gridelement2;

                if ( (gridelement2 = (GridElement) iterator.next()).isInView(dc)
                        && (gridelement2.type.equals(GridElement.TYPE_LINE_SOUTH) || gridelement2.type.equals(GridElement.TYPE_LINE_WEST)))
                {
                    layer.addRenderable(gridelement2.renderable, s2);

                    String s3 = gridelement2.type.equals(GridElement.TYPE_LINE_SOUTH) ? GridElement.TYPE_LATITUDE_LABEL : GridElement.TYPE_LONGITUDE_LABEL;
                    layer.addLabel(gridelement2.value, s3, s2, sector.getDeltaLatDegrees(), latlon, layer.levels[this.level].getFormat());
                }
            }

            // isVisible skips the size test at level 0, so it is applied here before interior
            // lines are drawn.
            if (this.pixelSize(dc) / this.divisions < 40.0D)
            {
                return;
            }
        }

        // Interior line spacing, which matches d1 when the sector height equals the level spacing.
        double d2 = layer.levels[this.level].getSpacing() / this.divisions;
        String s4 = layer.formatDegrees(d2);

        for (Iterator iterator1 = this.elements.iterator(); iterator1.hasNext();)
        {
            GridElement gridelement3;

            if ( (gridelement3 = (GridElement) iterator1.next()).isInView(dc) && gridelement3.type.equals(GridElement.TYPE_LINE))
            {
                layer.addRenderable(gridelement3.renderable, s4);
                String s5 = gridelement3.sector.getDeltaLatDegrees() == 0.0D ? GridElement.TYPE_LATITUDE_LABEL : GridElement.TYPE_LONGITUDE_LABEL;
                layer.addLabel(gridelement3.value, s5, s4, d2, latlon, layer.levels[this.level].getFormat());
            }
        }

        // Children need 80 pixels per division, twice the 40-pixel visibility threshold.
        if (this.pixelSize(dc) / this.divisions < 80.0D)
        {
            return;
        }

        if (this.children == null)
        {
            this.createChildren();
        }
        for (Iterator iterator2 = this.children.iterator(); iterator2.hasNext();)
        {
            GraticuleTile gridtile;
            // Hidden children free their cached lines and subtrees, and rebuild them on the next
            // render.
            if ( (gridtile = (GraticuleTile) iterator2.next()).isVisible(dc))
            {
                gridtile.render(dc);
            }
            else
            {
                gridtile.clear();
            }
        }
    }

    /**---------------------------------------------------------------------------------------
     * Clears tack resource array lists
     */
    public final void clear()
    {
        // Clears recursively, so the whole subtree is rebuilt on demand.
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

        // Children are one level deeper and read levels[level + 2] in their constructor, so that
        // entry must exist.
        for (int i = 0; i < (sector.subdivide(this.divisions)).length; i++)
        {
            Sector sector1 = (sector.subdivide(this.divisions))[i];
            GraticuleTile gridtile1 = new GraticuleTile(layer, sector1, this.level + 1);
            this.children.add(gridtile1);
        }
    }
}

package app.statistics;

import gov.nasa.worldwind.avlist.AVKey;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.pick.PickedObject;
import gov.nasa.worldwind.pick.PickedObjectList;
import gov.nasa.worldwind.render.BasicShapeAttributes;
import gov.nasa.worldwind.render.DrawContext;
import gov.nasa.worldwind.render.Material;
import gov.nasa.worldwind.render.ShapeAttributes;
import gov.nasa.worldwind.render.SurfaceSector;

import java.awt.Color;

/**
 * A SurfaceSector that draws a translucent interior and uses a second, outline-only SurfaceSector for its border. While
 * frozen it follows the picked terrain position to span a rubber-band selection.
 */
public final class RubberBandSector extends SurfaceSector {
    /**
     * While true, render() follows the picked terrain position and the picking pass draws nothing;
     * while false, only the last recorded span is drawn.
     */
    private boolean frozen = false;
    /** The surface position of the first point selected. */
    private Position startPosition;
    /** The surface position of the current or last point selected. */
    private Position endPosition;
    /** The object representing the boundary of the selected region. */
    private SurfaceSector outlineSector;

    /**
     * Creates a new surface sector that covers a specified sector. The resulting object has default shape attributes initialized by this
     * constructor.
     * 
     * @param sector the sector to cover
     * 
     * @throws IllegalArgumentException if the sector is null
     */
    protected RubberBandSector(Sector sector) {
        super(sector);

        // The border is a separate shape so interior and outline can carry independent attributes:
        // the interior has its outline off, and this one has its interior off.
        outlineSector = new SurfaceSector(sector);
        outlineSector.setPathType(AVKey.LINEAR);
        // Both shapes use the same path type so the border edges match the interior edges.
        this.setPathType(AVKey.LINEAR);
        ShapeAttributes attr1 = new BasicShapeAttributes();
        attr1.setDrawOutline(false);
        attr1.setInteriorMaterial(new Material(Color.WHITE));
        attr1.setInteriorOpacity(0.1);
        setAttributes(attr1);

        ShapeAttributes attr = new BasicShapeAttributes();
        attr.setDrawInterior(false);
        attr.setOutlineMaterial(new Material(Color.RED));
        attr.setOutlineOpacity(0.7);
        attr.setOutlineWidth(3);
        outlineSector.setAttributes(attr);
        // The same attributes instance serves as normal and highlight attributes, so later width
        // or colour changes apply to both states.
        outlineSector.setHighlightAttributes(attr);
    } // end constructor

    /**
     * Only the interior material is replaced; opacity and the disabled outline are kept.
     */
    public final void setInteriorColor(Color color) {
        ShapeAttributes attr = getAttributes();
        attr.setInteriorMaterial(new Material(color));
        setAttributes(attr);
    }

    public final void setOutlineColor(Color color) {
        ShapeAttributes attr = outlineSector.getAttributes();
        attr.setOutlineMaterial(new Material(color));
        outlineSector.setAttributes(attr);
    }

    /**
     * Because the normal and highlight attributes are one shared object, this width also applies
     * while the outline is highlighted.
     */
    public final void setOutlineWidth(double width) {
        ShapeAttributes attr = this.outlineSector.getAttributes();
        attr.setOutlineWidth(width);
        outlineSector.setAttributes(attr);
    }

    /**
     * Specifies the sector that defines this object.
     * 
     * @param sector the sector.
     * 
     * @throws IllegalArgumentException if the sector is null.
     */
    @Override
    public final void setSector(Sector sector) {
        super.setSector(sector);
        // Keeps the border in step with the interior; without it the outline would keep drawing
        // the old extent.
        outlineSector.setSector(sector);
    } // end setSector

    /**
     * Indicates this RubberBandSector object's frozen state. While frozen, rendering follows the picked terrain position
     * to update the selection.
     * 
     * @return a value indicating the current frozen state.
     */
    protected final boolean getFrozen() {
        return frozen;
    }

    /**
     * Specifies this RubberBandSector object's frozen state.
     * @param frozen true to follow the picked terrain position while rendering, false to only draw the current span
     */
    protected final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Track the first position in a rubber-band selection so a sector can be created.
     * 
     * @param position the position to begin the selection at.
     */
    protected final void setStartPosition(Position position) {
        startPosition = position;
    }

    /**
     * Determine whether both start and end positions have been specified. The start position is the position at the beginning of the drag operation. The
     * end position is the position at the end of the drag operation.
     * <p>
     * This returns true even if the start and end position describe a sector that has zero area. For example when a mouse button is pressed and released
     * at the same location.
     * 
     * @return true if both a start position and an end position have been specified, otherwise false.
     * @see #setStartPosition(gov.nasa.worldwind.geom.Position)
     */
    protected final boolean hasSpan() {
        return startPosition != null && endPosition != null;
    }

    /**
     * Resets this sector so that it can be reused to create a new rubber-band sector.
     */
    protected final void reset() {
        // With both ends null, hasSpan() is false, so an unfrozen render draws nothing until a new
        // span exists.
        startPosition = endPosition = null;
        setSector(Sector.EMPTY_SECTOR);
    } // end reset

    /**
     * Pre-renders this sector and, outside ordered rendering mode, its outline sector.
     * 
     * @param dc Current draw context.
     */
    @Override
    public final void preRender(DrawContext dc) {
        if (dc.isOrderedRenderingMode()) {
            super.preRender(dc);
        } else {
            // The outline is prepared only outside ordered mode, matching render(), which draws
            // the outline only there.
            super.preRender(dc);
            outlineSector.preRender(dc);
        }
    } // end preRender

    /**
     * Renders this object. While frozen, the picked terrain position defines the corners of the sector selection.
     * 
     * @param dc Current draw context.
     */
    @Override
    public final void render(DrawContext dc) {
        // While frozen, the selection takes no part in the picking pass.
        if (dc.isPickingMode() && frozen) {
            return;
        }

        if (dc.isOrderedRenderingMode()) {
            super.render(dc);
        } else if (!frozen) {
            if (hasSpan()) {
                // Needs both corners; after reset() nothing is drawn.
                drawSector(dc);
            }
        } else {
            PickedObjectList pickedObjects = dc.getPickedObjects();
            PickedObject pickedObject = pickedObjects != null ? pickedObjects.getTerrainObject() : null;
            // With no terrain under the pick point, the sector is left unchanged for this frame.
            if (pickedObject == null) {
                return;
            }
            // Use an implicitly created terrain position to define the sector's corner coordinates.
            if (startPosition != null) {
                Position pos = pickedObject.getPosition();
                // A position equal to the start would give a zero-area sector, so that frame keeps
                // the previous end and draws nothing.
                if (!startPosition.equals(pos)) {
                    endPosition = pos;
                    // The bounding sector is correct whichever corner is first, e.g. start (10,
                    // 20) and end (5, 25) give latitude 5..10 and longitude 20..25.
                    setSector(Sector.boundingSector(startPosition, endPosition));
                    drawSector(dc);
                }
            } else {
                // The first frame with a terrain pick only fixes the start, and drawing begins on
                // a later frame with a different position.
                startPosition = pickedObjects.getTerrainObject().getPosition();
            }
        }
    } // end render

    /**
     * Render current version of SurfaceSector. Only called from render().
     * @param dc      Current draw context.
     */
    private void drawSector(DrawContext dc) {
        // The interior is drawn first so the border lies over it.
        super.render(dc); // the translucent interior
        outlineSector.render(dc); // the outline
    } // end drawSector
}

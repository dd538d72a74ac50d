/*
 * Runs a sector selection with a rubber-band shape drawn in its own renderable layer. enable adds
 * that layer and registers this object for mouse and motion events on the window's input handler;
 * disable reverses all of it. The shape's frozen flag marks a selection in progress: a left press
 * sets it, drags are consumed while it is set, and release clears it. On release the sector is
 * sent to listeners only if it has a span.
 */
package app.statistics;

import gov.nasa.worldwind.WorldWindow;
import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.layers.RenderableLayer;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Lets the user drag a sector on the globe with the left mouse button. The RubberBandSector follows
 * the drag; when it ends the selected Sector is sent as the new value of SECTOR_PROPERTY.
 */
public final class SectorSelector extends MouseAdapter {

	public static final String SECTOR_PROPERTY = "gov.nasa.worldwind.SectorSelector";

	private final WorldWindow wwd;
	private final RubberBandSector shape = new RubberBandSector(Sector.EMPTY_SECTOR);
	private final RenderableLayer layer = new RenderableLayer();
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);

	public SectorSelector(WorldWindow wwd) {
		this.wwd = wwd;
		layer.addRenderable(shape);
	}

	public final void setInteriorColor(Color color) {
		shape.setInteriorColor(color);
	}

	public final void setBorderColor(Color color) {
		shape.setOutlineColor(color);
	}

	public final void setBorderWidth(double width) {
		shape.setOutlineWidth(width);
	}

	public final void addPropertyChangeListener(String property, PropertyChangeListener listener) {
		support.addPropertyChangeListener(property, listener);
	}

	public final void enable() {
		wwd.getModel().getLayers().add(layer);
		wwd.getInputHandler().addMouseListener(this);
		wwd.getInputHandler().addMouseMotionListener(this);
	}

	/** Stops selecting and removes the drawn sector. */
	public final void disable() {
		wwd.getInputHandler().removeMouseListener(this);
		wwd.getInputHandler().removeMouseMotionListener(this);
		wwd.getModel().getLayers().remove(layer);
		// Unfreezing here ends a selection that disable cuts off in the middle of a drag.
		shape.setFrozen(false);
		shape.reset();
		wwd.redraw();
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// Only the left button starts a selection. Other buttons pass through to the globe's own
		// handling.
		if (e.getButton() != MouseEvent.BUTTON1)
			return;
		shape.reset();
		shape.setStartPosition(wwd.getCurrentPosition());
		shape.setFrozen(true);
		e.consume();
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		// Consuming drags while frozen keeps the globe from panning during a selection.
		if (shape.getFrozen())
			e.consume();
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		// A release with no selection in progress, such as the end of a right-button drag, is left
		// to other handlers.
		if (!shape.getFrozen())
			return;
		shape.setFrozen(false);
		e.consume();
		if (shape.hasSpan())
			support.firePropertyChange(SECTOR_PROPERTY, null, shape.getSector());
		wwd.redraw();
	}
}

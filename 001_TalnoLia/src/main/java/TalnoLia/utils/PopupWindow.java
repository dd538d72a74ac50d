/*
 * Borderless owned window that shows a component as a popup and closes itself on focus loss
 * through PopupFocusListener. The constructor adds the content, sets the location, packs and shows
 * the window, so callers only need to construct it. createPopup builds a DraggableWindow owned by
 * the component's enclosing window. The static helpers compute popup positions from a mouse event
 * and fix or shrink component sizes.
 */
package TalnoLia.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class PopupWindow
extends JWindow {

	public PopupWindow(final Window owner, final Component content, final Point location) {
		super(owner);
		this.add(content);
		final Point popupLocation =
				new Point(location.x, location.y);
		// The screen point is converted into coordinates relative to content, and that point is
		// then used as the window location.
		SwingUtilities.convertPointFromScreen(popupLocation, content);
		this.setLocation(popupLocation);
		this.addWindowFocusListener(new PopupFocusListener(this, this));
		this.pack();
		this.setVisible(true);
	}

	public static PopupWindow createPopup(final Component component,
			final Component content,
			final Point location) {
		final Window window =
				findWindow(component);
		return new DraggableWindow(window, content, location);
	}

	// walks up the parent chain to the first enclosing window
	private static Window findWindow(Component component) {
		Component parent = component.getParent();
		// The search starts at the parent, so the component itself is never returned even when it
		// is a Window.
		while (!(parent instanceof Window)) {
			component = parent;
			parent = component.getParent();
		}
		return (Window) parent;
	}

	public static Point getPopupLocation(final JComponent component, final MouseEvent mouseEvent) {
		final Point popupLocation =
				mouseEvent.getLocationOnScreen();
		// Places the popup at the component's right and bottom edges in screen coordinates; e.g. a
		// click at screen (500, 300) at (20, 5) in a 100x30 component gives (580, 325).
		popupLocation.x += component.getSize().width - component.getMousePosition().x;
		popupLocation.y -= component.getMousePosition().y;
		popupLocation.y += component.getHeight();
		return popupLocation;
	}

	public static Point getPopupLocationBelow(final JComponent component,
			final JComponent popup,
			final MouseEvent mouseEvent) {
		// Returns null when the mouse is no longer over the component, because getMousePosition is
		// then null.
		if (component.getMousePosition() == null) {
			return null;
		}
		final Point popupLocation =
				mouseEvent.getLocationOnScreen();
		// Lines the popup's right edge up with the component's left edge and puts its top 2 px
		// above the component's bottom; e.g. popup width 150 and a click at screen (500, 300) at
		// (20, 5) in a 30 px tall component give (330, 323).
		popupLocation.x -= popup.getPreferredSize().width;
		popupLocation.x -= component.getMousePosition().x;
		popupLocation.y -= component.getMousePosition().y;
		popupLocation.y += component.getHeight();
		popupLocation.y -= 2;
		return popupLocation;
	}

	public static Dimension shrinkSize(final Dimension orgSize) {
		final Dimension newSize =
				new Dimension(orgSize);
		// Works on a copy, so the argument is unchanged; e.g. 200x100 becomes 195x91.
		newSize.width -= 5;
		newSize.height -= 9;
		return newSize;
	}

	public static void setFixedSize(final Component component, final Dimension size) {
		// Equal preferred, maximum and minimum sizes stop layout managers that honour them from
		// resizing the component.
		component.setPreferredSize(size);
		component.setMaximumSize(size);
		component.setMinimumSize(size);
	}

}

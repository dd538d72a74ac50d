/*
 * Shows a real 120 by 30 panel in a frame and checks, in screen coordinates, where PopupWindow
 * places a popup for a click on it. Each case first moves the real pointer with a Robot to the
 * clicked point, so the pointer and the event agree.
 */
package TalnoLia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PopupWindowTest {
	private JFrame frame;
	private JPanel target;

	@Before
	public void show() throws Exception {
		// The frame is built and shown on the event dispatch thread, and waitForIdle lets it
		// appear before any screen location is read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrame();
				target = new JPanel();
				target.setPreferredSize(new Dimension(120, 30));
				frame.add(target);
				frame.setLocation(200, 150);
				frame.pack();
				frame.setVisible(true);
			}
		});
		new Robot().waitForIdle();
	}

	@After
	public void hide() {
		frame.dispose();
	}

	private MouseEvent pointAt(int x, int y) throws Exception {
		Point screen = target.getLocationOnScreen();
		Robot robot = new Robot();
		robot.mouseMove(screen.x + x, screen.y + y);
		robot.waitForIdle();
		robot.delay(200);
		// A left click whose own coordinates and screen coordinates name the same point.
		return new MouseEvent(target, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, screen.x + x, screen.y + y, 1, false, MouseEvent.BUTTON1);
	}

	@Test
	public void popupOpensAtTheBottomRightOfTheClickedComponent() throws Exception {
		Point screen = target.getLocationOnScreen();
		Point at = PopupWindow.getPopupLocation(target, pointAt(40, 10));
		// The popup's corner is the panel's bottom-right corner on screen.
		assertEquals(new Point(screen.x + target.getWidth(), screen.y + target.getHeight()), at);
	}

	@Test
	public void popupBelowEndsAtTheLeftEdgeOrIsNullOffTheComponent() throws Exception {
		Point screen = target.getLocationOnScreen();
		JLabel popup = new JLabel("popup");
		Point at = PopupWindow.getPopupLocationBelow(target, popup, pointAt(40, 10));
		// The popup ends at the panel's left edge: x moves left by the popup's preferred width,
		// and y sits two pixels above the panel's bottom edge.
		assertEquals(new Point(screen.x - popup.getPreferredSize().width, screen.y + target.getHeight() - 2), at);
		// A point 60 pixels past the right edge is off the panel, so no location is given.
		MouseEvent outside = pointAt(target.getWidth() + 60, 10);
		assertNull(PopupWindow.getPopupLocationBelow(target, popup, outside));
	}
}

/*
 * Keeps the floating layers dialog attached to the main frame. The dialog follows the selected
 * view's screen position when the frame moves or changes window state. It hides when the frame is
 * iconified or hidden and shows again when the frame is deiconified. It is made always-on-top when
 * the frame gains focus and sent back when focus leaves; the remaining callbacks do nothing.
 */
package RalviRex;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import app.layers.LayersDialog;

final class MainFrameListener
implements ComponentListener,
WindowFocusListener,
WindowListener,
WindowStateListener {
	private MainFrame frame;

	@Override
	public final void windowStateChanged(final WindowEvent e) {
		// Maximizing or restoring shifts the view on screen, so the dialog is repositioned here as
		// well as on moves.
		LayersDialog.getInstance().setLocation(this.frame.getContentPanel().getSelectedView().getLocationOnScreen());
	}

	@Override
	public final void windowActivated(final WindowEvent e) {
	}

	@Override
	public final void windowClosed(final WindowEvent e) {
	}

	@Override
	public final void windowClosing(final WindowEvent e) {
	}

	@Override
	public final void windowDeactivated(final WindowEvent e) {
	}

	@Override
	public final void windowDeiconified(final WindowEvent e) {
		LayersDialog.getInstance().setVisible(true);
	}

	@Override
	public final void windowIconified(final WindowEvent e) {
		LayersDialog.getInstance().setVisible(false);
	}

	@Override
	public final void windowOpened(final WindowEvent e) {
	}

	@Override
	public final void componentHidden(final ComponentEvent e) {
		LayersDialog.getInstance().setVisible(false);
	}

	@Override
	public final void componentMoved(final ComponentEvent e) {
		LayersDialog.getInstance().setLocation(this.frame.getContentPanel().getSelectedView().getLocationOnScreen());
	}

	@Override
	public final void componentResized(final ComponentEvent e) {
	}

	@Override
	public final void componentShown(final ComponentEvent e) {
	}

	@Override
	public final void windowGainedFocus(final WindowEvent e) {
		// Always-on-top is set again on each focus gain, and windowLostFocus only calls toBack.
		LayersDialog.getInstance().setAlwaysOnTop(true);
	}

	@Override
	public final void windowLostFocus(final WindowEvent e) {
		LayersDialog.getInstance().toBack();
	}

	public MainFrameListener(final MainFrame frame) {
		this.frame = frame;
	}

}

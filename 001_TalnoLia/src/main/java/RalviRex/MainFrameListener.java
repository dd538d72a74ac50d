package RalviRex;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import app.layers.LayersDialog;

/**
 * Ties the layers dialog to the frame. It follows the selected view's screen origin when the frame
 * moves or changes state. It is hidden when the frame is iconified or hidden and shown again on
 * deiconify.
 */
final class MainFrameListener
implements ComponentListener,
WindowFocusListener,
WindowListener,
WindowStateListener {
	private MainFrame frame;

	@Override
	public final void windowStateChanged(final WindowEvent arg0) {
		LayersDialog.getInstance().setLocation(this.frame.getContentPanel().getSelectedView().getLocationOnScreen());
	}

	@Override
	public final void windowActivated(final WindowEvent arg0) {
	}

	@Override
	public final void windowClosed(final WindowEvent wevent) {
	}

	@Override
	public final void windowClosing(final WindowEvent ext) {
	}

	@Override
	public final void windowDeactivated(final WindowEvent extt) {
	}

	@Override
	public final void windowDeiconified(final WindowEvent ee) {
		LayersDialog.getInstance().setVisible(true);
	}

	@Override
	public final void windowIconified(final WindowEvent cee) {
		LayersDialog.getInstance().setVisible(false);
	}

	@Override
	public final void windowOpened(final WindowEvent evet) {
	}

	@Override
	public final void componentHidden(final ComponentEvent eve) {
		LayersDialog.getInstance().setVisible(false);
	}

	@Override
	public final void componentMoved(final ComponentEvent moved) {
		LayersDialog.getInstance().setLocation(this.frame.getContentPanel().getSelectedView().getLocationOnScreen());
	}

	@Override
	public final void componentResized(final ComponentEvent evt) {
	}

	@Override
	public final void componentShown(final ComponentEvent show) {
	}

	@Override
	public final void windowGainedFocus(final WindowEvent evento) {
		// Always-on-top is set here and not cleared in this class. Losing focus only calls toBack.
		LayersDialog.getInstance().setAlwaysOnTop(true);
	}

	@Override
	public final void windowLostFocus(final WindowEvent evethjt) {
		LayersDialog.getInstance().toBack();
	}

	public MainFrameListener(final MainFrame version) {
		this.frame = version;
	}

}

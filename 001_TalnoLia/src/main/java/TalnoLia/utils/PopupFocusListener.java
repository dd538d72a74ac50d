/*
 * Closes a popup window as soon as it loses focus by hiding and then disposing it; gaining focus
 * does nothing.
 */
package TalnoLia.utils;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class PopupFocusListener
implements WindowFocusListener {
	private final PopupWindow popupWindow;

	@Override
	public final void windowLostFocus(final WindowEvent evt) {
		this.popupWindow.setVisible(false);
		// Dispose releases the window's native resources, so a closed popup is not shown again; a
		// new PopupWindow is needed.
		this.popupWindow.dispose();
	}

	@Override
	public final void windowGainedFocus(final WindowEvent evt) {
	}

	PopupFocusListener(final PopupWindow outerPopup, final PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
}

/*
 * Action listener that closes the popup window it was given.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import TalnoLia.utils.PopupWindow;

/**
 * Hides and disposes the dialog window
 *
 */
final class DialogCloseListener implements ActionListener
{
    private final PopupWindow dialog;

    DialogCloseListener(TemporalLayerRow panel, PopupWindow dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(final ActionEvent e)
    {
        // The window is hidden first and then disposed, which releases its native resources.
        dialog.setVisible(false);
        dialog.dispose();
    }
}

package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the row's calendar popup when its calendar panel is clicked with the left mouse button
 */
final class PanelClickListener extends MouseAdapter
{
    private TemporalLayerRow panel;

    PanelClickListener(TemporalLayerRow panel)
    {
        this.panel = panel;
    }

    /**
     * Fires on a completed click. Right and middle clicks show nothing.
     */
    @Override
    public final void mouseClicked(MouseEvent e)
    {
        if (e.getButton() == MouseEvent.BUTTON1)
            TemporalLayerRow.showCalendarPopup(panel, e);
    }
}

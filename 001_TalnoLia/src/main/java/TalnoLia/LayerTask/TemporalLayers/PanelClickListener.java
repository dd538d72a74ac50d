package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Activates the row when it is clicked with the left mouse button
 */
final class PanelClickListener extends MouseAdapter
{
    private TemporalLayerRow panel;

    PanelClickListener(TemporalLayerRow panel)
    {
        this.panel = panel;
    }

    /**
     * Fires on a completed click. Right and middle clicks leave the row's active state unchanged.
     */
    @Override
    public final void mouseClicked(MouseEvent e)
    {
        if (e.getButton() == MouseEvent.BUTTON1)
            panel.setActive(e);
    }
}

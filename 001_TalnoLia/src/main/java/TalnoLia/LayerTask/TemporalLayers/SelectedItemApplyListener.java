package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls switchGroup of the manager TemporalLayerTask with the row's group
 * and the group selected in the combo box
 */
final class SelectedItemApplyListener implements ActionListener
{
    private TemporalLayerRow panel;
    SelectedItemApplyListener(TemporalLayerRow panel)
    {
        this.panel = panel;
    }
    public final void actionPerformed(final ActionEvent e)
    {
        // Only names are passed on. The combo box must hold LayerGroup items and have a selection,
        // or the cast or getName call throws.
        TemporalLayerTask.getInstance().switchGroup(panel.group.getName(), ((LayerGroup) panel.comboBox.getSelectedItem()).getName());
    }
}

/*
 * Copies the day slider's value into the day spinner once the slider is released; getSpinners
 * registers it only after spinners[2] exists.
 */
package TalnoLia.LayerTask.TemporalLayers;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DaySliderSyncListener implements ChangeListener
{
    private TemporalLayerPanel panel;
    DaySliderSyncListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent e)
    {
        if (!((TemporalSlider) e.getSource()).getValueIsAdjusting())
        {
            this.panel.spinners[2].setValue(Integer.valueOf(this.panel.sliders[2].getValue()));
        }
    }
}

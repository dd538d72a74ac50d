/*
 * Mirrors the month slider into the month spinner when the slider is not adjusting; getSpinners
 * registers it only once spinners[1] exists.
 */
package TalnoLia.LayerTask.TemporalLayers;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MonthSliderSyncListener implements ChangeListener
{
    private TemporalLayerPanel panel;
    MonthSliderSyncListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent e)
    {
        if (!((TemporalSlider) e.getSource()).getValueIsAdjusting())
        {
            this.panel.spinners[1].setValue(Integer.valueOf(this.panel.sliders[1].getValue()));
        }
    }
}

/*
 * Copies the year slider's value into the year spinner after the slider is released; getSpinners
 * adds it only once spinners[0] exists.
 */
package TalnoLia.LayerTask.TemporalLayers;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class YearSliderSyncListener implements ChangeListener
{
    private TemporalLayerPanel panel;
    YearSliderSyncListener(TemporalLayerPanel panel)
    {
        this.panel= panel;
    }

    public final void stateChanged(ChangeEvent e)
    {
        if (!((TemporalSlider) e.getSource()).getValueIsAdjusting())
        {
            this.panel.spinners[0].setValue(Integer.valueOf(this.panel.sliders[0].getValue()));
        }
    }
}

/*
 * Follows the JCalendar's day chooser: a day picked there becomes the panel's selected date, and
 * then the label, the sliders and any spinners already created are redrawn from it.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

final class DayChooserListener implements PropertyChangeListener
{
    private TemporalLayerPanel panel;
    DayChooserListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void propertyChange(PropertyChangeEvent e)
    {
        // Only the year is range-checked; a year outside minDate..maxDate leaves the old date in
        // place, though the controls are still refreshed.
        if ((this.panel.calendarChooser.getCalendar().get(Calendar.YEAR) >= this.panel.minDate.get(Calendar.YEAR)) && (this.panel.calendarChooser.getCalendar().get(Calendar.YEAR) <= this.panel.maxDate.get(Calendar.YEAR)))
        {
            this.panel.selectedDate.setTimeInMillis(this.panel.calendarChooser.getCalendar().getTimeInMillis());
        }
        
        this.panel.updateDateLabel();
        this.panel.updateDaySlider();
        this.panel.updateSliders();

        // The elements stay null until getSpinners runs. Setting a spinner fires its own listener,
        // which moves the slider and commits.
        if (this.panel.spinners != null)
        {
            for (int i = 0; i < 3; i++)
            {
                if (this.panel.spinners[i] == null)
                {
                    continue;
                }
                this.panel.spinners[i].setValue(Integer.valueOf(this.panel.sliders[i].getValue()));
            }
        }
    }
}

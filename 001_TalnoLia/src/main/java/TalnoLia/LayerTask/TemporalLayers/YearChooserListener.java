/*
 * Reacts to the JCalendar's year chooser by copying its date into the panel's selected date, then
 * refreshing the label, the day slider's range, the sliders and any created spinners.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

final class YearChooserListener implements PropertyChangeListener
{
    private TemporalLayerPanel panel;
    YearChooserListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void propertyChange(PropertyChangeEvent e)
    {
        // A year outside the min..max years is not taken, but the controls are still redrawn from
        // the unchanged date.
        if ((this.panel.calendarChooser.getCalendar().get(Calendar.YEAR) >= this.panel.minDate.get(Calendar.YEAR)) && (this.panel.calendarChooser.getCalendar().get(Calendar.YEAR) <= this.panel.maxDate.get(Calendar.YEAR)))
        {
            this.panel.selectedDate.setTimeInMillis(this.panel.calendarChooser.getCalendar().getTimeInMillis());
        }
        
        this.panel.updateDateLabel();
        // The range is set before the values, so a move such as to 29 February of a leap year fits
        // the day slider.
        this.panel.updateDaySlider();
        this.panel.updateSliders();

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

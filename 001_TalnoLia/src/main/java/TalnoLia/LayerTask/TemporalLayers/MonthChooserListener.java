/*
 * Keeps the panel in step with the JCalendar's month chooser: a month picked there becomes the
 * selected date, and the label, the sliders and any created spinners are refreshed from it.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

final class MonthChooserListener implements PropertyChangeListener
{
    private TemporalLayerPanel panel;
    MonthChooserListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void propertyChange(PropertyChangeEvent e)
    {
        // The chooser's date is taken only when its year lies within the min and max years;
        // otherwise the old date stays and only the display is redrawn.
        if ((this.panel.calendarChooser.getCalendar().get(Calendar.YEAR) >= this.panel.minDate.get(Calendar.YEAR)) && (this.panel.calendarChooser.getCalendar().get(Calendar.YEAR) <= this.panel.maxDate.get(Calendar.YEAR)))
        {
            this.panel.selectedDate.setTimeInMillis(this.panel.calendarChooser.getCalendar().getTimeInMillis());
        }
        
        this.panel.updateDateLabel();
        // updateDaySlider runs first so the day slider gets the new month's slot count before
        // updateSliders sets its value.
        this.panel.updateDaySlider();
        this.panel.updateSliders();

        if (this.panel.spinners != null)
        {
            // A spinner that is set fires its own listener, which moves its slider and commits.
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

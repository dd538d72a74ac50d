/*
 * Applies the day spinner's value: it moves the day slider to it, converts the slot to a day and
 * hour the same way as DaySliderListener, and commits the selected date.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.util.Calendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DaySpinnerListener implements ChangeListener
{
    private TemporalLayerPanel panel;
    DaySpinnerListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent e)
    {
        // If the value differs, setting the slider also runs the slider's own listeners before
        // this method goes on.
        this.panel.sliders[2].setValue((Integer) this.panel.spinners[2].getValue());
        int daysToAdd = this.panel.sliders[2].getValue() / (24 / this.panel.hoursPerSlot);
        if (this.panel.sliders[2].getValue() % (24 / this.panel.hoursPerSlot) != 0)
        {
            daysToAdd++;
        }
        int hoursToAdd = (this.panel.sliders[2].getValue() - 1) % (24 / this.panel.hoursPerSlot);
        hoursToAdd *= this.panel.hoursPerSlot;
        Calendar calendar = this.panel.selectedDate;
        int minute = calendar.get(Calendar.MINUTE);
        // Example with 4 slots per day in a 30-day month: slot 121 gives day 31, which is clamped
        // to 30.
        if (daysToAdd > calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        else
        {
            calendar.set(Calendar.DAY_OF_MONTH, daysToAdd);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hoursToAdd);
        calendar.set(Calendar.MINUTE, minute);
        this.panel.commitChange();
    }
}

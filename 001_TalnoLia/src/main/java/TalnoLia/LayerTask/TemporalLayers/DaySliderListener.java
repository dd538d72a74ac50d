/*
 * Turns the day slider's slot number into a day of month and an hour on the panel's selected date
 * and commits it. It skips changes while the slider is being dragged or while the panel has raised
 * its own adjusting flag.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.util.Calendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DaySliderListener implements ChangeListener
{
    private TemporalLayerPanel panel;

    private final TemporalSlider slider;

    DaySliderListener(TemporalLayerPanel panel, TemporalSlider daySlider)
    {
        this.panel = panel;
        this.slider = daySlider;
    }

    public final void stateChanged(ChangeEvent e)
    {
        if (!((TemporalSlider) e.getSource()).getValueIsAdjusting() && !((TemporalSlider) e.getSource()).getAdjusting())
        {
            // Slot v maps to day ceil(v / slotsPerDay) and hour ((v - 1) % slotsPerDay) *
            // hoursPerSlot. With 6-hour slots (4 per day), v = 5 gives day 2 at 00:00 and v = 4
            // gives day 1 at 18:00.
            int daysToAdd = this.slider.getValue() / (24 / this.panel.hoursPerSlot);
            if (this.slider.getValue() % (24 / this.panel.hoursPerSlot) != 0)
            {
                daysToAdd++;
            }
            int hoursToAdd = (this.slider.getValue() - 1) % (24 / this.panel.hoursPerSlot);
            hoursToAdd *= this.panel.hoursPerSlot;
            Calendar calendar = this.panel.selectedDate;
            // The minute is read before the fields change and written back after, so only the day
            // and hour move.
            int minute = calendar.get(Calendar.MINUTE);
            // A slot past the month's last day is clamped to that day.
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
}

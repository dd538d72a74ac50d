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
        this.panel.sliders[2].setValue((Integer) this.panel.spinners[2].getValue());
        // The day is the slot divided by slots per day, rounded up, and the hour is the start of
        // the slot. At 6 hours per slot, slot 11 gives day 3 at 12:00.
        int daysToAdd = this.panel.sliders[2].getValue() / (24 / this.panel.hoursPerSlot);
        if (this.panel.sliders[2].getValue() % (24 / this.panel.hoursPerSlot) != 0)
        {
            daysToAdd++;
        }
        int hoursToAdd = (this.panel.sliders[2].getValue() - 1) % (24 / this.panel.hoursPerSlot);
        hoursToAdd *= this.panel.hoursPerSlot;
        Calendar calendar = this.panel.selectedDate;
        // Minutes are kept. A day past the month's end is clamped to its last day.
        int minute = calendar.get(12);
        if (daysToAdd > calendar.getActualMaximum(5))
        {
            calendar.set(5, calendar.getActualMaximum(5));
        }
        else
        {
            calendar.set(5, daysToAdd);
        }
        calendar.set(11, hoursToAdd);
        calendar.set(12, minute);
        this.panel.commitChange();
    }
}

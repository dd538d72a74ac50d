/*
 * Applies the year slider's value to the selected date once the slider is released. It keeps the
 * month, day, hour and minute unless that day does not exist in the new year, then commits.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.util.Calendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class YearSliderListener implements ChangeListener
{
    private TemporalLayerPanel panel;

    private final TemporalSlider slider;
    
    YearSliderListener(TemporalLayerPanel panel, TemporalSlider yearSlider)
    {
        this.panel = panel;
        this.slider = yearSlider;
    }

    public final void stateChanged(ChangeEvent e)
    {
        if (!((TemporalSlider) e.getSource()).getValueIsAdjusting())
        {
            Calendar calendar = panel.selectedDate;
            int year = this.slider.getValue();
        Calendar current = (Calendar) calendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // This is read with the day at 1 in the new year, so days is that month's length there;
        // for example, February 2023 gives 28.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // when the day doesn't exist in the new year (29 of Feb) - use the last day of the month
        try
        {
            calendar.set(calendar.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH), current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE));
            // getTime makes the non-lenient calendar validate its fields and throw for an
            // impossible date.
            calendar.getTime();
        }
        catch (Exception exc)
        {
            calendar.set(year, current.get(Calendar.MONTH), days, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE));
        }
            // February's length depends on the year, so the day slider's range and all slider
            // positions are refreshed before committing; other months keep their length.
            if (panel.selectedDate.get(Calendar.MONTH) == Calendar.FEBRUARY)
            {
                panel.updateSliders();
                panel.updateDaySlider();
            }
            panel.commitChange();
        }
    }
}

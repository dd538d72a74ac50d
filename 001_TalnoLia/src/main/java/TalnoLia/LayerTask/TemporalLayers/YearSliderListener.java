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
        // Runs only once the drag has ended.
        if (!((TemporalSlider) e.getSource()).getValueIsAdjusting())
        {
            Calendar calendar = panel.selectedDate;
            int year = this.slider.getValue();
        // The copy keeps the original month, day and time while the shared calendar is edited.
        Calendar current = (Calendar) calendar.clone();
        // With the day at 1 the year change is always valid, and days becomes the length of the
        // original month in the new year.
        calendar.set(5, 1);
        calendar.set(1, year);
        int days = calendar.getActualMaximum(5);
        // when the day doesn't exist in the new year (29 of Feb) - use the last day of the month
        try
        {
            calendar.set(calendar.get(1), current.get(2), current.get(5), current.get(11), current.get(12));
            // getTime forces the fields to be checked. A non-lenient calendar throws here for a
            // day the month lacks.
            calendar.getTime();
        }
        catch (Exception exc)
        {
            calendar.set(year, current.get(2), days, current.get(11), current.get(12));
        }
            // Only February changes length between years, so only then are the day range and
            // slider positions rebuilt.
            if (panel.selectedDate.get(2) == 1)
            {
                panel.updateSliders();
                panel.updateDaySlider();
            }
            panel.commitChange();
        }
    }
}

/*
 * Applies the month chosen on the month slider to the panel's selected date, keeping the day where
 * the new month allows it, then refreshes the sliders and commits. It acts only after the slider
 * is released.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.util.Calendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MonthSliderListener implements ChangeListener
{
    private TemporalLayerPanel panel;

    private final TemporalSlider slider;

    MonthSliderListener(TemporalLayerPanel panel, TemporalSlider monthSlider)
    {
        this.panel = panel;
        this.slider = monthSlider;
    }

    public final void stateChanged(ChangeEvent e)
    {
        if (!((TemporalSlider) e.getSource()).getValueIsAdjusting())
        {
          int value = 0;
        // Slider positions 1..12 map to Calendar months 0..11 (JANUARY..DECEMBER); any other value
        // throws IllegalArgumentException.
        switch (this.slider.getValue())
        {
            case 1:
                value = 0;
                break;
            case 2:
                value = 1;
                break;
            case 3:
                value = 2;
                break;
            case 4:
                value = 3;
                break;
            case 5:
                value = 4;
                break;
            case 6:
                value = 5;
                break;
            case 7:
                value = 6;
                break;
            case 8:
                value = 7;
                break;
            case 9:
                value = 8;
                break;
            case 10:
                value = 9;
                break;
            case 11:
                value = 10;
                break;
            case 12:
                value = 11;
                break;
            default:
                throw new IllegalArgumentException("Number of month must be in 1..12");
        }
        Calendar calendar = this.panel.selectedDate;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The day is set to 1 before the month, so the non-lenient calendar never holds an
        // impossible date such as 31 February while the month changes.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, value);
        // Example: 31 January moved to February becomes 28 in a non-leap year and 29 in a leap
        // year; 15 January stays 15.
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        else
        {
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }
       this.panel.updateSliders();
       // The day slider's range is recomputed for the new month's length before the commit.
       this.panel.updateDaySlider();  
        this.panel.commitChange();
        }
    }
}

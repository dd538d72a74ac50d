/*
 * Applies a month typed or stepped in the month spinner. It copies the value to the month slider,
 * sets the matching Calendar month on the selected date with the day clamped to the new month,
 * then refreshes the sliders and commits. Unlike the slider listener, it has no adjusting check.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.util.Calendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MonthSpinnerListener implements ChangeListener
{
    private TemporalLayerPanel panel;
    MonthSpinnerListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent e)
    {
        // If this changes the slider, the slider's own listeners run first. The spinner model
        // keeps values within the slider's 1..12 range, as set when getSpinners built it.
        this.panel.sliders[1].setValue((Integer) this.panel.spinners[1].getValue());
        int value = 0;
        // Position 1 becomes Calendar.JANUARY (0) and 12 becomes DECEMBER (11); other values
        // throw.
        switch (this.panel.sliders[1].getValue())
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

        // The day is set to 1 first, so the month change cannot produce an impossible date. The
        // saved day is then restored or cut to the month's end; for example, 31 March moved to
        // April gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, value);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        else
        {
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }
       this.panel.updateSliders();
       this.panel.updateDaySlider();  
        this.panel.commitChange();
    }
}

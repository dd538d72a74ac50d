/*
 * Applies the year from the year spinner: it moves the year slider to that value, sets the year on
 * the selected date with the same day fallback as the slider listener, then commits. There is no
 * adjusting check, so each spinner step commits.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.util.Calendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class YearSpinnerListener implements ChangeListener
{
   private TemporalLayerPanel panel;
    YearSpinnerListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent e)
    {
        // A changed slider value also runs the year slider's listeners before this method goes on.
        this.panel.sliders[0].setValue((Integer) this.panel.spinners[0].getValue());
        Calendar calendar = this.panel.selectedDate;
        int year = this.panel.sliders[0].getValue();
        
            Calendar current = (Calendar)calendar.clone();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            try
            {
                calendar.set(calendar.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH),current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE));
                calendar.getTime();
            }
            catch (Exception exc){calendar.set(year, current.get(Calendar.MONTH), days, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE));}
                // Only February changes length between years, so only then are the day slider's
                // range and the slider positions redone before the commit.
                if (this.panel.selectedDate.get(Calendar.MONTH) == Calendar.FEBRUARY)
                {
                    
                    this.panel.updateSliders();
                    this.panel.updateDaySlider();
                }
            
        this.panel.commitChange();
    }
}

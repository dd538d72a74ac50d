/*
 * Applies the year picked in the year combo box to the selected date, keeping the month, day, hour
 * and minute where that year allows, then commits and redraws.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

final class YearComboListener implements ActionListener
{
    private TemporalLayerPanel panel;
    YearComboListener(TemporalLayerPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        Calendar calendar = this.panel.selectedDate;
        int year = ((Integer) this.panel.yearCombo.getSelectedItem()).intValue();
        
           Calendar current = (Calendar)calendar.clone();
            // With the day at 1 the year can change without producing an invalid date, and days
            // becomes that month's length in the new year.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            try
            {
                calendar.set(calendar.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH),current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE));
                // getTime forces the non-lenient calendar to validate. 29 February in a non-leap
                // year throws, and the catch falls back to the month's last day, 28.
                calendar.getTime();
            }
            catch (Exception exc){calendar.set(year, current.get(Calendar.MONTH), days, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE));}
                if (this.panel.selectedDate.get(Calendar.MONTH) == Calendar.FEBRUARY)
                {
                    this.panel.updateSliders();
                    this.panel.updateDaySlider();
                }
            
        this.panel.commitChange();
        // The redraw after the commit sets all three sliders, including the year slider, from the
        // new date.
        this.panel.updateDateLabel();    
        this.panel.updateDaySlider();
        this.panel.updateSliders();
    }
}

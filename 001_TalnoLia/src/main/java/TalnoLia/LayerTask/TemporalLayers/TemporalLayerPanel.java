/*
 * Holds the selected date and time of one layer group and the controls that edit it: a year
 * slider, a month slider, a day slider split into slots of hoursPerSlot hours, a JCalendar and a
 * GMT date label, plus spinners and a year combo box built on request. The package's listeners
 * edit the shared selectedDate directly, call updateSliders, updateDaySlider or updateDateLabel to
 * redraw, and call commitChange to publish. commitChange sends the date to each layer of the
 * owning group and to the group's time model. onRangeChanged takes dates from that time model back
 * into the panel.
 */
package TalnoLia.LayerTask.TemporalLayers;

import com.toedter.calendar.JCalendar;

import java.awt.Dimension;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import TalnoLia.LayerTask.LayerTaskPanel;
import timescroll.DateRangeListener;
import timescroll.TimeScrollView;

/**
 * Date and time selection controls of a temporal layer group
 */
public final class TemporalLayerPanel implements DateRangeListener
{
    /**
     * These are the bounds and the current value, all in GMT. maxDate is moved to 31 December of
     * its year, and selectedDate is non-lenient, so an impossible date throws when its time is
     * computed.
     */
    Calendar minDate, maxDate, selectedDate;
    /**
     * Time at the last commit; commitChange compares against it and moves the layers only when the
     * time differs.
     */
    private Calendar previousDate;
    /**
     * Index 0 is the year slider, 1 the month slider (1..12) and 2 the day slider, whose values
     * are slots numbered from 1.
     */
    TemporalSlider sliders[];
    /**
     * The elements stay null until getSpinners creates them, and the listeners check for that.
     */
    JSpinner spinners[];
    private JLabel dateLabel;
    /**
     * A day has 24 / hoursPerSlot slots, so the value must lie in 1..24. A value that does not
     * divide 24 gives slots such as 0, 5, 10 and 15 h for 5.
     */
    int hoursPerSlot;
    final JCalendar calendarChooser = new JCalendar();
// Owner of UI object
    private LayerGroup owner;
    /**
     * This is null until getYearCombo runs. updateYearSelection reads it, so commitChange and
     * onRangeChanged need getYearCombo to have run first.
     */
    JComboBox yearCombo = null;

    public final JLabel getDateLabel()
    {
        return dateLabel;
    }
// Construstor
    public TemporalLayerPanel(Date dateMin, Date dateMax, Calendar current, final int hoursPerSlot, LayerGroup owner)
    {
        this.owner = owner;
       
        this.hoursPerSlot = hoursPerSlot;
        // initialization of all Calendars in GMT
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        selectedDate.setLenient(false);
        previousDate = Calendar.getInstance();
        minDate.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        maxDate.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        selectedDate.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        previousDate.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        // The two bounds may arrive in either order; the earlier one becomes minDate.
        if (dateMin.before(dateMax))
        {
            minDate.setTime(dateMin);
            maxDate.setTime(dateMax);
        }
        else
        {
            minDate.setTime(dateMax);
            maxDate.setTime(dateMin);
        }
        // The minimum is cut to the start of its day.
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        minDate.set(Calendar.HOUR_OF_DAY, 0);
        minDate.set(Calendar.MINUTE, 0);
        minDate.set(Calendar.SECOND, 0);
        // maxDate becomes the last day of December of its year with its time of day kept; for
        // example, 15 June 2020 gives 31 December 2020.
        maxDate.set(Calendar.DAY_OF_MONTH, 1);
        maxDate.set(Calendar.MONTH, Calendar.DECEMBER);
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        selectedDate.setTime(minDate.getTime());

        // Initialization of sliders
        sliders = new TemporalSlider[3];
        spinners = new JSpinner[3];
        
        TemporalSlider yearSlider = new TemporalSlider();
        
        // The adjusting state makes listeners that test getValueIsAdjusting ignore the values set
        // while the controls are built.
        yearSlider.setValueIsAdjusting(true);
            int ymin = minDate.get(Calendar.YEAR);
            int ymax = maxDate.get(Calendar.YEAR);
            int yrange = ymax - ymin;
            yearSlider.setMinimum(ymin);
            yearSlider.setMaximum(ymax);
            // There is one minor tick per year for ranges up to 100 years, then one every 2 years
            // up to 201, and so on.
            yearSlider.setMinorTickSpacing((yrange / 101) + 1);
            // Major spacing comes from a fifth of the range. A range under 5 years ticks every
            // year, up to 29 every 5 and up to 54 every 10. Beyond that it is a multiple of ten: a
            // range of 100 gives 20, then (20 * 2) / 10 = 4, so ticks fall every 40 years.
            int majorSpacing = yrange / 5;
            if (majorSpacing == 0)
            {
                yearSlider.setMajorTickSpacing(1);
            }
            else if (majorSpacing <= 5)
            {
                yearSlider.setMajorTickSpacing(5);
            }
            else if (majorSpacing <= 10)
            {
                yearSlider.setMajorTickSpacing(10);
            }
            else
            {
                int tens = (majorSpacing * 2) / 10;
                yearSlider.setMajorTickSpacing(tens * 10);
            }
            yearSlider.setPaintLabels(true);
            yearSlider.setPaintTicks(true);
            yearSlider.addChangeListener(new YearSliderListener(this, yearSlider));
            yearSlider.setPreferredSize(new Dimension(100, 50));
        sliders[0] = yearSlider;

        TemporalSlider monthSlider = new TemporalSlider();
        
        monthSlider.setValueIsAdjusting(true);
            monthSlider.setMinimum(1);
            monthSlider.setMaximum(12);
            monthSlider.setMajorTickSpacing(1);
            monthSlider.setPaintLabels(true);
            monthSlider.setPaintTicks(true);
            monthSlider.setPreferredSize(new Dimension(180, 50));
            monthSlider.addChangeListener(new MonthSliderListener(this, monthSlider));
            // The month slider draws through MonthSliderUI, which gets a reference to this panel.
            monthSlider.setUI(new MonthSliderUI(this, monthSlider));
        sliders[1] = monthSlider;

        TemporalSlider daySlider = new TemporalSlider();
        
        daySlider.setValueIsAdjusting(true);
            
            daySlider.setMinimum(1);
            daySlider.setMinorTickSpacing(1);
            // There is one major tick and label per day; with 4 slots per day they fall on 1, 5, 9
            // and so on, the first slot of each day.
            daySlider.setMajorTickSpacing(24 / this.hoursPerSlot);
            daySlider.setPaintLabels(true);
            daySlider.setPaintTicks(true);
            daySlider.setPreferredSize(computeSliderSize(TemporalLayerTask.getInstance().getSize()));
            daySlider.addChangeListener(new DaySliderListener(this, daySlider));
        sliders[2] = daySlider;

        dateLabel = new JLabel();
        updateDateLabel();
        // Labels on Sliders
        
        updateDaySlider();
        // The day slider's range has just been set from minDate's month, and this call positions
        // all three sliders on minDate.
        updateSliders();
        selectedDate.setTime(selectedDate.getTime());
        // previousDate starts at minDate, so the first commit to any other time moves the layers.
        previousDate.setTime(selectedDate.getTime());
        // The group's current time is taken as an instant, so selectedDate stays in GMT.
        selectedDate.setTimeInMillis(current.getTimeInMillis());
    
        this.calendarChooser.setDecorationBackgroundVisible(false);
        // Selection in the chooser is limited to minDate..maxDate.
        this.calendarChooser.setMinSelectableDate(this.minDate.getTime());
        this.calendarChooser.setMaxSelectableDate(this.maxDate.getTime());
        this.calendarChooser.setDate(this.selectedDate.getTime());
        this.calendarChooser.getCalendar().setTime(this.selectedDate.getTime());
        // Each chooser part reports to its own listener, which copies the chooser's date back into
        // selectedDate.
        this.calendarChooser.getYearChooser().addPropertyChangeListener("year", new YearChooserListener(this));
        this.calendarChooser.getDayChooser().addPropertyChangeListener("day", new DayChooserListener(this));
        this.calendarChooser.getMonthChooser().addPropertyChangeListener("month", new MonthChooserListener(this));
        this.calendarChooser.setPreferredSize(new Dimension(300, 150));
        
        // The sliders are first positioned on minDate and then on the current time, leaving them
        // on the current time's year, month and slot.
        selectedDate.setTime(this.minDate.getTime());
        updateSliders();
        selectedDate.setTimeInMillis(current.getTimeInMillis());
        updateSliders();
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        // The label was set while selectedDate still held the minimum.
        updateDateLabel();
        
        // this panel listens to the time range of the group
        owner.getTimeRange().addListener(this);
    }
    /**
     * When slider is moved, updates time linked to panel
     */
    final void commitChange()
    {
        // The custom flag is raised on all sliders while the chooser is updated. DaySliderListener
        // tests it, so chooser events that move the day slider do not write the date back again.
        for (TemporalSlider slider : this.sliders)
        {
            slider.setAdjusting(true);
        }
        this.calendarChooser.setDate(selectedDate.getTime());
        updateDateLabel();
 
        for (TemporalSlider slider : this.sliders)
        {
            slider.setAdjusting(false);
        }
        // Layers receive only the year, the 0-based month, the day and the hour; minutes and
        // seconds are not passed.
        if (selectedDate.getTimeInMillis() != previousDate.getTimeInMillis())
        {
            for (TimeScrollView panel : (List<TimeScrollView>) owner.getLayers())
            {
                panel.setScrollTime(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY));
            }
        }
        // previousDate is recorded even when nothing changed, so the next commit compares against
        // this time.
        previousDate.setTime(selectedDate.getTime());
        // The group's model keeps the time too, so TimeModelSync and new rows read the time shown.
        owner.getTimeRange().setCurrent((Calendar) selectedDate.clone());
        updateYearSelection();
    }
    /**
     * Sets the range and day labels of the day slider for the selected month
     */
    final void updateDaySlider()
    {
        // The flag is raised so change events from the new maximum and labels are not treated by
        // DaySliderListener as user moves.
        this.sliders[2].setAdjusting(true);

        int days = selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: February 2024 with 6-hour slots gives 29 * 4 = 116 slots, and a value above the
        // new maximum is clamped by the slider.
        this.sliders[2].setMaximum(days * (24 / this.hoursPerSlot));
        Hashtable labels = new Hashtable();
        // i walks the first slot of each day (1, 5, 9, ... with 4 slots) while day counts 1, 2, 3,
        // so each day number labels its midnight slot.
        for (int i = 1, day = 1; i <= days * (24 / this.hoursPerSlot); i += 24 / this.hoursPerSlot, day++)
        {
            JLabel label = new JLabel(String.valueOf(day));
            labels.put(i, label);
        }
        this.sliders[2].setLabelTable(labels);
        this.sliders[2].setAdjusting(false);
    }
    /**
     * Updates the sliders from the selected date
     */
    final void updateSliders()
    {
        // Each setValue can fire that slider's change listeners.
        this.sliders[0].setValue(this.selectedDate.get(Calendar.YEAR));

        int value = 0;
        // Calendar months 0..11 become slider positions 1..12.
        switch (this.selectedDate.get(Calendar.MONTH))
        {
            case 0:
                value = 1;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 3;
                break;
            case 3:
                value = 4;
                break;
            case 4:
                value = 5;
                break;
            case 5:
                value = 6;
                break;
            case 6:
                value = 7;
                break;
            case 7:
                value = 8;
                break;
            case 8:
                value = 9;
                break;
            case 9:
                value = 10;
                break;
            case 10:
                value = 11;
                break;
            case 11:
                value = 12;
                break;
            default:
                throw new IllegalArgumentException("Month must be constant from Calendar class");
        }
        this.sliders[1].setValue(value);
        // Slot = (day - 1) * slotsPerDay + hour / hoursPerSlot + 1. Day 3 at 14:00 with 6-hour
        // slots gives 8 + 2 + 1 = 11, which the listeners turn back into day 3 at 12:00, so the
        // hour drops to its slot's start.
        int daysToAdd = (this.selectedDate.get(Calendar.DAY_OF_MONTH) - 1) * (24 / this.hoursPerSlot);
        daysToAdd += this.selectedDate.get(Calendar.HOUR_OF_DAY) / this.hoursPerSlot;
        daysToAdd++;
        this.sliders[2].setValue(daysToAdd);
    }
    
    final void updateDateLabel()
    {
        String str;
        DateFormat formatter;
        // The label shows GMT, like the calendars.
        formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        str = formatter.format(selectedDate.getTime());
        this.dateLabel.setText(str);
    }

    public final JCalendar getCalendarChooser()
    {
        return this.calendarChooser;
    }

    public final JSpinner[] getSpinners()
    {
        // The spinners are created once, on the first call, and the first element stands for all
        // three.
        if (spinners[0] == null)
        {
            spinners[0] = new JSpinner();
            spinners[1] = new JSpinner();
            spinners[2] = new JSpinner();
            for (int i = 0; i < 3; i++)
            {
                // Each spinner starts from its slider's current value, minimum, maximum and step
                // of 1, and uses the slider itself as its editor component.
                this.spinners[i].setModel(new SpinnerNumberModel(this.sliders[i].getValue(), this.sliders[i].getMinimum(), this.sliders[i].getMaximum(), this.sliders[i].getUnit()));
                this.spinners[i].setEditor(sliders[i]);
            }

            // Each pair is linked both ways: the slider's sync listener sets the spinner, whose
            // listener sets the slider and commits. Setting an unchanged value fires no further
            // event, which ends the loop.
            sliders[0].addChangeListener(new YearSliderSyncListener(this));
            spinners[0].addChangeListener(new YearSpinnerListener(this));

            sliders[1].addChangeListener(new MonthSliderSyncListener(this));
            spinners[1].addChangeListener(new MonthSpinnerListener(this));

            sliders[2].addChangeListener(new DaySliderSyncListener(this));
            spinners[2].addChangeListener(new DaySpinnerListener(this));

        }
        return this.spinners;
    }

    public final void setSliderSize(Dimension dim)
    {
        // Only the day slider is resized; the year and month sliders keep their fixed preferred
        // sizes.
        JSlider slider = this.sliders[2];
        if (slider == null)
        {
            return;
        }
        dim = computeSliderSize(dim);
        slider.setMinimumSize(dim);
        slider.setPreferredSize(dim);
        slider.setMaximumSize(dim);
        slider.updateUI();
    }

    /**
     * The width is the given width less 410 but never under 390, and the height is always 50; for
     * example, 1000 gives 590 and 700 gives 390. Null gives 390 by 50.
     */
    private static Dimension computeSliderSize(Dimension dim)
    {
        Dimension result = new Dimension();
        if (dim == null)
        {
            result.width = 390;
            result.height = 50;
            return result;
        }
        result.width = dim.width - 410;
        if (result.width < 390)
        {
            result.width = 390;
        }
        result.height = 50;
        return result;
    }

    public final JComboBox getYearCombo()
    {
        if (yearCombo == null)
        {
            List<Integer> items = new ArrayList<Integer>();
            
            // There is one entry per year of the year slider's range, in ascending order, so an
            // entry's index equals year minus minimum.
            for (int i = sliders[0].getMinimum(); i <= sliders[0].getMaximum(); ++i)
                items.add(i);
            
            yearCombo = new JComboBox(items.toArray(new Integer[0]));
                yearCombo.setFont(LayerTaskPanel.labelFont);
                
                Dimension dim = new Dimension(130, 20);
                yearCombo.setMinimumSize(dim);
                yearCombo.setMaximumSize(dim);
                yearCombo.setPreferredSize(dim);
                yearCombo.addActionListener(new YearComboListener(this));

            // Selecting the index fires the combo's action event, so YearComboListener runs and
            // commits the current date.
            updateYearSelection();
        }
        return yearCombo;
    }

    private void updateYearSelection()
    {
            // The index is the year's offset from the slider minimum; for example, 2000 with
            // minimum 1990 selects index 10.
            this.yearCombo.setSelectedIndex(sliders[0].getValue() - sliders[0].getMinimum());      
    }
/**
 * Implemented method of DateRangeListener
 */
    @Override
    public final void onRangeChanged(Date selStart, Date selEnd)
    {
        // An empty selection, with the same start and end, leaves the panel unchanged.
        if (selStart.equals(selEnd)) return;

        Calendar cal = Calendar.getInstance();
        // The end of the selection becomes the selected date. The new calendar replaces the shared
        // one and is non-lenient like it, so the year listeners still see an impossible day.
        cal.setLenient(false);
        cal.setTime(selEnd);
        cal.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));

        // This replaces the shared reference, so listeners that read panel.selectedDate see the
        // new object, while previousDate stays at the last commit.
        selectedDate = cal;

        // commitChange is not called directly, so the layers and the time model are not written
        // from here.
        this.calendarChooser.setDate(this.selectedDate.getTime());
        updateDateLabel();
        // The sliders are set first, since the combo's index is read from the year slider.
        updateSliders();
        updateYearSelection();
    }
}

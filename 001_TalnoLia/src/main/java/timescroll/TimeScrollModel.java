/*
 * Holds a current calendar position between fixed start and end calendars with a time step, and
 * notifies registered DateRangeListeners when that position changes. The constructor reads the
 * time zone from the configuration before it creates any calendar, because every calendar is built
 * in that zone with the en-GB locale. setCurrent and setCurrentFields replace the current calendar
 * and pass the previous and new instants to each listener in registration order, unless the two
 * instants are equal. The getters hand out clones.
 */
package timescroll;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;

import app.config.IniConfig;

/**
 * Provides start and end dates of the scroll bar, together with the current date and time step.
 * Calendars use the en-GB locale and the time zone read from the configuration.
 *
 */
public class TimeScrollModel {
	
    /**
     * Raw list of DateRangeListener; duplicates are allowed, and each registration is notified
     * separately.
     */
    private List listeners = new ArrayList();
    private static final Logger LOG = Logger
            .getLogger(TimeScrollModel.class);
    private Calendar current = null;
    private final Calendar startDate;
    private final Calendar endDate;
    private final int timeStep;
    private final Locale locale = new Locale("en","GB");
    private final TimeZone timeZone;

    
	/**
	 * Adds a listener notified when the current date changes.
	 * 
	 * @param listener
	 *            the listener.
	 */
	public final void addListener(DateRangeListener listener) {
		listeners.add(listener);
	}
    
    public TimeScrollModel(IniConfig cfg, int startyear, int startmonth, int startday, int starthour, 
    		               int endyr, int endmonth, int endday, int endhour, int timestep) {
    	LOG.debug("Loading options...");
    	try {
    	    // A failure here is only logged, and construction goes on to read the time zone
    	    // anyway; TimeZone.getTimeZone yields GMT for an ID it does not recognise.
    	    cfg.requireOptions(OptionGroup.TIMESCROLLOPTIONS, TimeScrollOption.values());
    	} catch (Exception e) {
    		LOG.warn("Failed loading options from properties file. Set default.");
    	}
    	LOG.debug("Options loaded");
    	timeZone = TimeZone.getTimeZone(cfg.getString(OptionGroup.TIMESCROLLOPTIONS, TimeScrollOption.TIME_ZONE));
    	
    	LOG.debug(String.format("Time zone set to %s", timeZone.getID()));
    	LOG.debug(String.format("Locale set to %s-%s", locale.getISO3Country(),locale.getISO3Language()));
    	current = newCalendar(null);
    	// A fixed default position; Calendar.set leaves the millisecond field at its value from
    	// the moment the calendar was created.
    	current.set(2003, 0, 1, 0, 0, 0);
    	LOG.debug("Current default date = " + formatCalendar(current));
    	
    	startDate = newCalendar(null);
    	endDate = newCalendar(null);
    	timeStep = timestep;
    	// Months are zero-based as in java.util.Calendar, so 0 means January; minutes and seconds
    	// are zeroed.
    	startDate.set(startyear, startmonth, startday, starthour, 0, 0);
    	endDate.set(endyr, endmonth, endday, endhour, 0, 0);
    	
    	LOG.debug("Set start and end dates: " + formatCalendar(startDate) + " " + formatCalendar(endDate));
    	LOG.debug("Time step set to (hrs): " +  timeStep);
    }
    
	private Calendar newCalendar(Date date) {
		Calendar result = GregorianCalendar.getInstance(timeZone,locale);
        return result;
	}

	public static String formatCalendar(Calendar calendar) {
		// HOUR is the 12-hour field and nothing is zero-padded: 15:05:00 prints as 3:5:0, and
		// month index 2 prints as 3.
		String result = calendar.get(Calendar.YEAR) + "-" +
		   (calendar.get(Calendar.MONTH) + 1) + "-" +
		   calendar.get(Calendar.DATE) + " " +
		   calendar.get(Calendar.HOUR) + ":" +
		   calendar.get(Calendar.MINUTE) + ":" +
		   calendar.get(Calendar.SECOND);
		return result;
	}

	/**
	 * @param newDate the new current date.
	 */
	public final void setCurrent(Calendar newDate) {
		Date d1 = current.getTime();
		// The caller's calendar is stored as is, so later changes to it alter the model without
		// notifying listeners.
		current = newDate;
		Date d2 = current.getTime();
		fireChanged(d1,d2);
	}

	/**
	 * Set current view of the model using year, month, day and hour
	 */
	public final void setCurrentFields(int year, int month, int day, int hour) {
		Date d1 = current.getTime();
		current = newCalendar(null);
    	current.set(year, month, day, hour, 0, 0);
    	Date d2 = current.getTime();
    	fireChanged(d1,d2);
	}

	public final Calendar getCurrent() {
		return (Calendar)current.clone();
	}

	public final int getTimeStep() {
		return timeStep;
	}
	
	public final Calendar getStart() {
		return (Calendar)startDate.clone();
	}
	
	public final Calendar getEnd() {
		return (Calendar)endDate.clone();
	}

	private void fireChanged(final Date start, final Date end) {
		// Listeners receive the old and new current instants in the start and end parameters; an
		// unchanged instant notifies no one.
		if (start.equals(end))
			return;
		for(Iterator i = listeners.iterator(); i.hasNext(); ) {
			DateRangeListener l = (DateRangeListener) i.next();
			l.onRangeChanged(start,end);
		}
	}

}

/*
 * Checks TimeScrollModel in three ways. Listeners get one range-changed call per real change, in
 * the order they were added. Getters hand out copies of the calendars. Calendars follow the time
 * zone in the TIMESCROLLOPTIONS settings, and formatCalendar prints fields without padding. The
 * default model from TimedLayer.newModel spans 2002 to 2004 with a 6-hour step.
 */
package timescroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

import app.config.IniConfig;

public class TimeScrollModelTest {

	@Test
	public void listenersHearChangesInOrderAndNotRepeats() {
		TimeScrollModel model = TimedLayer.newModel();
		final List<String> heard = new ArrayList<String>();
		for (final String name : new String[] { "first", "second" })
			model.addListener(new DateRangeListener() {
				public void onRangeChanged(Date start, Date end) {
					heard.add(name + ":" + start.getTime() + ">" + end.getTime());
				}
			});
		Date before = model.getCurrent().getTime();
		// Month 5 is June in Calendar's zero-based months. This one change reaches both listeners
		// with the old and new times.
		model.setCurrentFields(2003, 5, 2, 12);
		Date after = model.getCurrent().getTime();
		// Setting the current time to itself notifies no one, so exactly two calls are heard.
		model.setCurrent(model.getCurrent());
		String change = before.getTime() + ">" + after.getTime();
		assertEquals(2, heard.size());
		assertEquals("first:" + change, heard.get(0));
		assertEquals("second:" + change, heard.get(1));
		Calendar c = model.getCurrent();
		assertEquals(5, c.get(Calendar.MONTH));
		assertEquals(12, c.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void gettersHandOutClones() {
		TimeScrollModel model = TimedLayer.newModel();
		Calendar c = model.getCurrent();
		// Each call returns a new object. Moving the copy a year on leaves the model's current
		// time before it.
		assertNotSame(c, model.getCurrent());
		c.add(Calendar.YEAR, 1);
		assertTrue(model.getCurrent().before(c));
		Calendar start = model.getStart();
		start.add(Calendar.YEAR, -5);
		// Moving the returned start back five years leaves the model's start in 2002.
		assertEquals(2002, model.getStart().get(Calendar.YEAR));
		assertEquals(2004, model.getEnd().get(Calendar.YEAR));
		assertEquals(6, model.getTimeStep());
	}

	@Test
	public void calendarsUseTheConfiguredZoneAndFormatWithoutPadding() throws Exception {
		File f = File.createTempFile("zone", ".ini");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("[TIMESCROLLOPTIONS]\nSCROLL_STEP = 6\nSCROLL_INTERVAL = 1000\nTIME_ZONE = Asia/Tokyo\nSTART_DATE = 2003-1-1 0:0:0\n");
		w.close();
		// Start and end months are zero-based: 4 and 6 are May and July, and they print one-based
		// below as 5 and 7.
		TimeScrollModel model = new TimeScrollModel(IniConfig.load(f.getPath()), 2001, 4, 2, 3, 2005, 6, 7, 8, 12);
		assertEquals("2001-5-2 3:0:0", TimeScrollModel.formatCalendar(model.getStart()));
		assertEquals("2005-7-7 8:0:0", TimeScrollModel.formatCalendar(model.getEnd()));
		assertEquals(12, model.getTimeStep());
		model.setCurrentFields(2003, 1, 3, 18);
		Calendar tokyo = new GregorianCalendar(TimeZone.getTimeZone("Asia/Tokyo"));
		tokyo.clear();
		tokyo.set(2003, 1, 3, 18, 0, 0);
		assertEquals("Asia/Tokyo", model.getCurrent().getTimeZone().getID());
		// Both calendars are compared to the second, so leftover milliseconds do not matter.
		assertEquals(tokyo.getTimeInMillis() / 1000, model.getCurrent().getTimeInMillis() / 1000);
		// Calendar.HOUR is the 12-hour field, so 18:00 prints as 6.
		assertEquals("2003-2-3 6:0:0", TimeScrollModel.formatCalendar(model.getCurrent()));
	}
}

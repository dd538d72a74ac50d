package timescroll;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

import app.config.IniConfig;

public class TimeScrollZoneTest {

	@Test
	public void calendarsUseTheConfiguredZoneAndFormatWithoutPadding() throws Exception {
		File f = File.createTempFile("zone", ".ini");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("[TIMESCROLLOPTIONS]\nSCROLL_STEP = 6\nSCROLL_INTERVAL = 1000\nTIME_ZONE = Asia/Tokyo\nSTART_DATE = 2003-1-1 0:0:0\n");
		w.close();
		TimeScrollModel model = new TimeScrollModel(IniConfig.load(f.getPath()), 2002, 0, 1, 0, 2004, 0, 1, 0, 6);
		model.setCurrentFields(2003, 1, 3, 18);
		Calendar tokyo = new GregorianCalendar(TimeZone.getTimeZone("Asia/Tokyo"));
		tokyo.clear();
		tokyo.set(2003, 1, 3, 18, 0, 0);
		assertEquals("Asia/Tokyo", model.getCurrent().getTimeZone().getID());
		assertEquals(tokyo.getTimeInMillis() / 1000, model.getCurrent().getTimeInMillis() / 1000);
		// Calendar.HOUR is the 12-hour field, so 18:00 prints as 6.
		assertEquals("2003-2-3 6:0:0", TimeScrollModel.formatCalendar(model.getCurrent()));
	}
}

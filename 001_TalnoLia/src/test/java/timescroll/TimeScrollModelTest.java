package timescroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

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
		model.setCurrentFields(2003, 5, 2, 12);
		Date after = model.getCurrent().getTime();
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
		assertNotSame(c, model.getCurrent());
		c.add(Calendar.YEAR, 1);
		assertTrue(model.getCurrent().before(c));
		Calendar start = model.getStart();
		start.add(Calendar.YEAR, -5);
		assertEquals(2002, model.getStart().get(Calendar.YEAR));
		assertEquals(2004, model.getEnd().get(Calendar.YEAR));
		assertEquals(6, model.getTimeStep());
	}
}

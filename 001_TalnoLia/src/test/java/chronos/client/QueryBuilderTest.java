/*
 * Checks that buildQuery names the given table and cuts the time to its whole hour, padding day,
 * month and hour to two digits with months one-based: 09:47 on 5 March 2003 prints as 05.03.2003
 * 09:00.
 */
package chronos.client;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class QueryBuilderTest {

	@Test
	public void queryNamesTableAndFullHourWithPaddedOneBasedFields() {
		Calendar c = new GregorianCalendar(2003, Calendar.MARCH, 5, 9, 47);
		assertEquals("SELECT DATA FROM r2.pressure.msl WHERE TIME = 05.03.2003 09:00", QueryBuilder.buildQuery("r2.pressure.msl", c));
		c = new GregorianCalendar(2002, Calendar.DECEMBER, 31, 18, 0);
		assertEquals("SELECT DATA FROM hdf WHERE TIME = 31.12.2002 18:00", QueryBuilder.buildQuery("hdf", c));
	}
}

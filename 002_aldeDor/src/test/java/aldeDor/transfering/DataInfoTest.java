/*
 * Checks the comparator from DataInfo.getNameAndDateComparer. Names are compared first. The second
 * entry's date is then placed against the first entry's start–end period: 0 inside it (edges
 * included), -1 before it and 1 after it. A null second entry gives -1.
 */
package aldeDor.transfering;

import static org.junit.Assert.*;

import java.util.Comparator;
import java.util.Date;

import org.junit.Test;

public class DataInfoTest {

	private final Comparator<DataInfo> comparer = DataInfo.getNameAndDateComparer();

	/**
	 * Builds an entry whose period is a single instant, with start and end both at time ms.
	 */
	private static DataInfo at(String name, long time) throws Exception {
		return new DataInfo(name, new Date(time), new Date(time), 0);
	}

	@Test
	public void dateIsComparedWithThePeriodOfTheFirst() throws Exception {
		DataInfo period = new DataInfo("hdf", new Date(1000), new Date(2000), 0);
		assertEquals(0, comparer.compare(period, at("hdf", 1000)));
		assertEquals(0, comparer.compare(period, at("hdf", 2000)));
		assertEquals(-1, comparer.compare(period, at("hdf", 999)));
		assertEquals(1, comparer.compare(period, at("hdf", 2001)));
	}

	@Test
	public void reversedPeriodIsTakenInOrder() throws Exception {
		// Start 2000 lies after end 1000, yet 1500 still gives 0 and 2500 gives 1, so the bounds
		// are taken in either order.
		DataInfo reversed = new DataInfo("hdf", new Date(2000), new Date(1000), 0);
		assertEquals(0, comparer.compare(reversed, at("hdf", 1500)));
		assertEquals(1, comparer.compare(reversed, at("hdf", 2500)));
	}

	@Test
	public void namesDecideBeforeDatesAndNullComesFirst() throws Exception {
		DataInfo year = new DataInfo("hdf", 2010, 0);
		assertTrue(comparer.compare(year, at("r2.pressure.msl", year.getStartDate().getTime())) < 0);
		assertTrue(comparer.compare(at("r2", 0), year) > 0);
		assertEquals(-1, comparer.compare(year, null));
	}
}

/*
 * Checks ValueGrid's cell addressing at the default 2.5-degree resolution: the poles, the fold of
 * 180 onto -180 and the array sizes. It also checks how unset cells and latitudes past a pole are
 * handled.
 */
package graticule;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueGridTest {

	@Test
	public void polesAreOneCellAnd180WrapsToMinus180() {
		ValueGrid grid = new ValueGrid();
		grid.setValue(90, 45, 7);
		grid.setValue(-90, -120, 3);
		// At the pole any longitude reads the value set at longitude 45.
		assertEquals(7, grid.getValue(90, -100), 0);
		assertEquals(3, grid.getValue(-90, 180), 0);
		grid.setValue(10, 180, 5);
		assertEquals(5, grid.getValue(10, -180), 0);
		// Latitude 10 is row (10 + 90) / 2.5 = 40, and longitude -180 is column 0.
		assertEquals(grid.getValues()[40][0], grid.getValue(10, -180), 0);
		// A cell covers its resolution step to the north and east.
		grid.setValue(10.3, 1.2, 9);
		// 10.3, 1.2 and 11.9, 2.4 both fall in the cell that starts at 10, 0 and reaches to 12.5,
		// 2.5.
		assertEquals(9, grid.getValue(11.9, 2.4), 0);
		// There are 180 / 2.5 + 1 = 73 rows, one per pole and one per band between, and 360 / 2.5
		// = 144 columns because 180 folds onto -180. At 1 degree there are 181 rows.
		assertEquals(73, grid.getValues().length);
		assertEquals(144, grid.getValues()[0].length);
		assertEquals(181, new ValueGrid(1f).getValues().length);
	}

	@Test
	public void unsetCellsAreSkippedByMinAndMax() {
		ValueGrid grid = new ValueGrid();
		// An unset cell holds Double.MIN_VALUE, the smallest positive double. With every cell
		// unset, min and max keep their starting values.
		assertEquals(Double.MIN_VALUE, grid.getValue(0, 0), 0);
		assertEquals(Double.MAX_VALUE, grid.getMinValue(), 0);
		assertEquals(Double.MIN_VALUE, grid.getMaxValue(), 0);
		grid.setValue(0, 0, 101000);
		grid.setValue(-45, 90, 99000);
		grid.setValue(45, -90, 103000);
		assertEquals(99000, grid.getMinValue(), 0);
		assertEquals(103000, grid.getMaxValue(), 0);
		// a field below zero, such as temperatures in degrees Celsius
		grid = new ValueGrid();
		grid.setValue(0, 0, -12);
		grid.setValue(10, 10, -3);
		// A max of -3 shows that the search for the largest value is not bounded below by zero.
		assertEquals(-3, grid.getMaxValue(), 0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void latitudeBeyondThePoleThrows() {
		new ValueGrid().getValue(91, 0);
	}
}

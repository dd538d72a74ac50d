/*
 * Builds cone-shaped value grids and checks how ContourFactory turns each requested level into one
 * closed ring near the level's circle, both in open grid and across the 180 meridian. It also
 * checks that the pieces of a level are chained end to end. The last test checks that Coordinate
 * treats longitude 360 as 0 when it compares points. The cone helper is public because
 * IsolineLayerTest reuses it.
 */
package contour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.nasa.worldwind.geom.LatLon;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ContourFactoryTest {

	/** A 2.5 degree grid falling 100 a degree with the distance from the centre. */
	public static graticule.ValueGrid cone(double lat, double lon) {
		graticule.ValueGrid grid = new graticule.ValueGrid();
		// Example: a point 10 degrees from the centre gets 100000 - 100 * 10 = 99000, so level L
		// lies on the circle of radius (100000 - L) / 100 degrees.
		for (double a = -90; a <= 90; a += 2.5)
			for (double o = -180; o < 180; o += 2.5)
				grid.setValue(a, o, 100000 - 100 * LatLon.greatCircleDistance(LatLon.fromDegrees(a, o), LatLon.fromDegrees(lat, lon)).degrees);
		return grid;
	}

	/** One closed ring per level, each vertex within a grid step of the level's circle. */
	private static void assertRings(double lat, double lon) {
		// Level 98000 gives a ring of radius 20 degrees and level 99000 one of radius 10.
		List contours = ContourFactory.buildContours(cone(lat, lon), Arrays.asList(98000f, 99000f));
		assertEquals(2, contours.size());
		for (Object o : contours) {
			Contour c = (Contour) o;
			double radius = (100000 - c.getPressure()) / 100;
			assertTrue(c.vertices.size() > 10);
			// A closed ring repeats its first vertex as its last.
			assertEquals(c.vertices.get(0), c.vertices.get(c.vertices.size() - 1));
			for (Object v : c.vertices) {
				Coordinate p = (Coordinate) v;
				double d = LatLon.greatCircleDistance(LatLon.fromDegrees(p.getLatitude(), p.getLongitude()), LatLon.fromDegrees(lat, lon)).degrees;
				// The tolerance is one grid step of 2.5 degrees.
				assertEquals(radius, d, 2.5);
			}
		}
		assertTrue(((Contour) contours.get(0)).getPressure() != ((Contour) contours.get(1)).getPressure());
	}

	@Test
	public void ringsAroundAPeakAtTheRequestedLevels() {
		assertRings(20, 30);
	}

	@Test
	public void ringAcrossTheDateLineIsClosed() {
		// A centre on the 180 meridian makes the ring cross the grid's edge, where column -180
		// meets column 177.5.
		assertRings(-10, 180);
	}

	/** Whole hectopascals put grid points right on the levels, and a level then comes in pieces. */
	@Test
	public void piecesOfALevelAreJoinedEndToEnd() {
		graticule.ValueGrid grid = cone(20, 30);
		// Rounding each value to a multiple of 100 makes whole cells equal to levels such as 98500
		// and 99000.
		for (double[] row : grid.getValues())
			for (int j = 0; j < row.length; j++)
				row[j] = 100 * Math.round(row[j] / 100);
		for (Object o : ContourFactory.buildContours(grid, Arrays.asList(98500f, 99000f, 99300f, 99600f))) {
			List v = ((Contour) o).vertices;
			int half = v.size() / 2;
			// An even-length list whose two halves are equal would be one piece appended to
			// itself.
			assertFalse("a piece joined to itself", v.size() % 2 == 0 && v.subList(0, half).equals(v.subList(half, v.size())));
			// Every step between neighbouring vertices must pass Coordinate.isNear, so a wrong
			// join between pieces shows up as a jump.
			for (int k = 1; k < v.size(); k++)
				assertTrue("step " + k + " of " + v, ((Coordinate) v.get(k - 1)).isNear((Coordinate) v.get(k)));
		}
	}

	@Test
	public void meridian360IsZeroOnBothSidesAndStaysAsGiven() {
		// Longitude 0 and longitude 360 must compare equal in both directions and count as near
		// each other. The second field must still read 360 after both checks.
		Coordinate zero = new Coordinate(100, 0, null), full = new Coordinate(100, 360, null);
		assertEquals(zero, full);
		assertEquals(full, zero);
		assertEquals(360f, full.second);
		assertTrue(zero.isNear(full) && full.isNear(zero));
		assertEquals(360f, full.second);
	}
}

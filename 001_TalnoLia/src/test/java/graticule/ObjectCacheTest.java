/*
 * Checks that ObjectCache instances with different region names keep separate entries. A value put
 * under a query in the default region reads back there and is absent from the isoline region.
 */
package graticule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ObjectCacheTest {

	@Test
	public void eachCacheKeepsToItsRegion() {
		// the regions of GriddedPressureLayer and IsolineLayer
		ObjectCache pressure = new ObjectCache("default");
		ObjectCache isolines = new ObjectCache("isoline_region");
		pressure.put("SELECT DATA FROM test.grid", "grid");
		assertEquals("grid", pressure.get("SELECT DATA FROM test.grid"));
		assertFalse(isolines.contains("SELECT DATA FROM test.grid"));
	}
}

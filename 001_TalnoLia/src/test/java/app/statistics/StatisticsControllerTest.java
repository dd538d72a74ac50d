package app.statistics;

import static org.junit.Assert.*;

import graticule.ValueGrid;

import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.layers.RenderableLayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;

import sun.misc.Unsafe;

public class StatisticsControllerTest {
	private final File svg = new File("plot.svg");

	@After
	public void removeSvg() {
		svg.delete();
	}

	/**
	 * The constructor and the annotation need the globe window, which needs GL: the controller is
	 * built without its constructor, so showStatistics stops with a NullPointerException at the
	 * missing frame, after the chart of the picked values is written to plot.svg.
	 */
	@Test
	public void showStatisticsChartsTheGridValuesInsideTheSector() throws Exception {
		ValueGrid grid = new ValueGrid();
		for (double lat = -90; lat <= 90; lat += 2.5)
			for (double lon = -180; lon < 180; lon += 2.5)
				grid.setValue(lat, lon, 1000 + 3 * lat + lon / 7);
		Field f = Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		StatisticsController controller = (StatisticsController) ((Unsafe) f.get(null)).allocateInstance(StatisticsController.class);
		set(controller, "spacingSource", grid);
		set(controller, "layer", new RenderableLayer());
		// Grid points inside, borders included: latitudes -10, -7.5, -5 and longitudes 22.5, 25, 27.5.
		controller.sector = Sector.fromDegrees(-11, -5, 21, 27.5);
		Calendar date = new GregorianCalendar(2002, Calendar.MARCH, 4, 6, 0);
		try {
			controller.showStatistics("hPa", date);
			fail();
		} catch (NullPointerException noFrame) {
		}
		String shown = new String(Files.readAllBytes(svg.toPath()), "UTF-8");

		double[] inside = new double[9];
		for (int i = 0; i < 9; i++)
			inside[i] = 1000 + 3 * (-10 + 2.5 * (i % 3)) + (22.5 + 2.5 * (i / 3)) / 7;
		new BoxPlotPanel("hPa", inside, date, new FiveNumberSummary(inside));
		assertEquals(new String(Files.readAllBytes(svg.toPath()), "UTF-8"), shown);
	}

	private static void set(Object target, String name, Object value) throws Exception {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}
}

/*
 * Checks ColorMapper on a five-colour ramp from blue through cyan, green and yellow to red, placed
 * at equal breaks. It tests both colour and marker size. It also checks that the temperature
 * settings singleton, once given the same config, maps colours in the same way. IsolineLayerTest
 * uses colorConfig to load a config before it builds panels.
 */
package graticule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.Test;

import TalnoLia.LayerTask.TemporalSettings;
import app.config.IniConfig;
import timescroll.TimedLayer;

public class ColorMapperTest {

	static final Color BLUE = Color.decode("#0000FF"), CYAN = Color.decode("#00FFFF"), RED = Color.decode("#FF0000");
	private static IniConfig cfg;
	private static ColorMapper mapper;

	/** Loads a config holding the COLORMAP section of settings.ini. */
	static IniConfig colorConfig() throws Exception {
		File f = File.createTempFile("colors", ".ini");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// Breaks are fractions of the range passed to colorAt: with 1000 to 1400, break 0.25 falls
		// at 1100, so cyan sits there.
		w.write("[RESOURSE]\nPATH_TO_RESOURCE = resource/\n[COLORMAP]\n"
				+ "COLORS = #0000FF, #00FFFF, #00FF00, #FFFF00, #FF0000\nBREAKS = 0, 0.25, 0.5, 0.75, 1\n");
		w.close();
		return IniConfig.load(f.getPath());
	}

	@BeforeClass
	public static void load() throws Exception {
		cfg = colorConfig();
		mapper = new ColorMapper(cfg);
	}

	@Test
	public void colorsSitAtTheirBreaksAndBlendBetween() {
		assertEquals(BLUE, mapper.colorAt(1000, 1400, 1000));
		assertEquals(CYAN, mapper.colorAt(1000, 1400, 1100));
		assertEquals(RED, mapper.colorAt(1000, 1400, 1400));
		// An eighth of the range is halfway from blue to cyan.
		assertEquals(new Color(0, 128, 255), mapper.colorAt(1000, 1400, 1050));
		// Values outside the range clamp to the end colours.
		assertEquals(BLUE, mapper.colorAt(1000, 1400, 900));
		assertEquals(RED, mapper.colorAt(1000, 1400, 2000));
	}

	@Test
	public void sizeGrowsWithTheValueWithinTheRange() {
		double low = mapper.sizeAt(0, 10, 0), mid = mapper.sizeAt(0, 10, 5), high = mapper.sizeAt(0, 10, 10);
		assertTrue(low > 0 && low < mid && mid < high);
		// Halfway in value gives the mean of the end sizes, so size grows linearly. Values outside
		// 0 to 10 clamp to the end sizes.
		assertEquals(mid, (low + high) / 2, 1e-9);
		assertEquals(high, mapper.sizeAt(0, 10, 50), 0);
		assertEquals(low, mapper.sizeAt(0, 10, -50), 0);
	}

	@Test
	public void temperatureRampIsTheSameMapper() throws Exception {
		// Clearing the singleton makes getInstance build settings from cfg, not from a config left
		// by another test class.
		TimedLayer.reset(TemporalSettings.class);
		TemporalSettings.setContext(cfg);
		// TemperatureSurfaceHandler passes (50, 350, kelvin).
		assertEquals(BLUE, TemporalSettings.getInstance().colorAt(50f, 350f, 50f));
		// 50 K is the bottom of 50 to 350, so it maps to blue. 280 K must give the same colour
		// from both mappers.
		assertEquals(mapper.colorAt(50, 350, 280), TemporalSettings.getInstance().colorAt(50f, 350f, 280f));
		assertEquals(RED, TemporalSettings.getInstance().colorAt(50f, 350f, 350f));
	}
}

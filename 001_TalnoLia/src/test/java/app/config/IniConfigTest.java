/*
 * Writes a small INI file to a temp file once, loads it through IniConfig.load and checks lookups
 * by enum section and key, which also makes it the instance getInstance returns. The cases cover
 * trimming, splitting at the first '=', a key without '=', missing sections and keys, number and
 * colour lists, and the messages requireOptions throws.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.Test;

public class IniConfigTest {
	/**
	 * The constant names are the section and key names written in the file, and NONE and ABSENT
	 * appear nowhere in it.
	 */
	enum Section { MAIN, OTHER, NONE }
	enum Key { NAME, COUNT, EXPR, LIST, COLORS, EMPTY, ABSENT }

	private static IniConfig cfg;

	@BeforeClass
	public static void load() throws Exception {
		File f = File.createTempFile("ini", ".ini");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// The text holds padding around NAME's value, a blank line, a value containing '=', a list
		// in exponent notation, colours in two hex forms and a bare EMPTY line.
		w.write("[MAIN]\n  NAME =  spaced value  \n\nCOUNT = 42\nEXPR = a=b\nLIST = 1.5, -2,3e1\n"
				+ "COLORS = #FF0000, 0x00FF00\nEMPTY\n[OTHER]\nNAME = other\n");
		w.close();
		cfg = IniConfig.load(f.getPath());
	}

	@Test
	public void readsValuesPerSectionTrimmedAndSplitAtFirstEquals() {
		assertEquals(cfg, IniConfig.getInstance());
		assertEquals("spaced value", cfg.getString(Section.MAIN, Key.NAME));
		assertEquals("other", cfg.getString(Section.OTHER, Key.NAME));
		assertEquals(42, cfg.getInt(Section.MAIN, Key.COUNT));
		assertEquals("a=b", cfg.getString(Section.MAIN, Key.EXPR));
		// A key line without '=' reads as an empty string, not as missing.
		assertEquals("", cfg.getString(Section.MAIN, Key.EMPTY));
	}

	@Test
	public void missingSectionOrKeyGivesEmptyValues() {
		assertEquals("", cfg.getString(Section.NONE, Key.NAME));
		assertEquals("", cfg.getString(Section.MAIN, Key.ABSENT));
		// getDoubles of a missing key gives an empty array, not null.
		assertEquals(0, cfg.getDoubles(Section.MAIN, Key.ABSENT).length);
	}

	@Test
	public void parsesListsOfNumbersAndColours() {
		// 3e1 parses as 30, and the items are split at commas whether or not a space follows.
		assertArrayEquals(new double[] { 1.5, -2, 30 }, cfg.getDoubles(Section.MAIN, Key.LIST), 0);
		assertArrayEquals(new Color[] { Color.RED, Color.GREEN }, cfg.getColors(Section.MAIN, Key.COLORS));
	}

	@Test
	public void requireOptionsNamesWhatIsMissing() throws Exception {
		// EMPTY counts as present even though it has no value.
		cfg.requireOptions(Section.MAIN, new Enum[] { Key.NAME, Key.EMPTY });
		try {
			cfg.requireOptions(Section.OTHER, new Enum[] { Key.NAME, Key.COUNT });
			fail();
		} catch (NoSuchFieldException e) {
			assertEquals("Option 'COUNT' in section 'OTHER' not found.", e.getMessage());
		}
		try {
			cfg.requireOptions(Section.NONE, new Enum[0]);
			fail();
		} catch (NoSuchFieldException e) {
			assertEquals("Section 'NONE' not found.", e.getMessage());
		}
	}
}

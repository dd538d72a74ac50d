/*
 * Exercises Options against INI-style text. read parses a string through the reader constructor.
 * The tests then check section and key lookup, the typed getters, the Save and file-constructor
 * round trip, Merge, and the Check/CheckThrow presence tests. The enums S and K serve only as
 * labels whose names act as section headers and keys.
 */
package basic;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class OptionsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private enum S { DEFAULT, A, B, C }

	private enum K { x, url, flag, list, color, font, missing }

	private static Options read(String text) throws IOException {
		return new Options(new BufferedReader(new StringReader(text)));
	}

	@Test
	public void loadSplitsOnTheFirstEqualsAndKeepsKeysBeforeAnyHeader() throws IOException {
		// Trace: "x = 0" comes before any header, so it lands in DEFAULT. " url = a=b " splits at
		// the first '=' and trims to "a=b". "flag" has no '=', so it is stored as an empty value
		// yet counts as present. The later x=2 replaces x=1. The empty "[B]" header leaves no
		// section that Check finds.
		Options options = read("x = 0\n\n[A]\n url = a=b \nflag\nx=1\nx=2\n[B]\n");
		assertEquals("0", options.getString(S.DEFAULT, K.x));
		assertEquals("a=b", options.getString(S.A, K.url));
		assertEquals("", options.getString(S.A, K.flag));
		assertTrue(options.Check(S.A, new Enum[]{K.flag}));
		assertEquals(2, options.getInt(S.A, K.x));
		assertFalse(options.Check(S.B, new Enum[0]));
	}

	@Test
	public void saveWritesWhatLoadReadsBack() throws IOException {
		Options options = new Options();
		// The leading empty string is dropped on the way back, so the reloaded list is {"a", "b"}.
		options.putStrings(S.A, K.list, new String[]{"", "a", "b"});
		options.putColor(S.A, K.color, new Color(0, 102, 255));
		options.putFont(S.B, K.font, new Font("Dialog", Font.BOLD, 12));
		options.putDoubles(S.B, K.list, new double[]{0.5, -2});
		String file = new File(folder.getRoot(), "settings.ini").getPath();
		options.Save(file);

		Options loaded = new Options(file);
		assertArrayEquals(new String[]{"a", "b"}, loaded.getStrings(S.A, K.list));
		assertEquals(new Color(0, 102, 255), loaded.getColor(S.A, K.color));
		Font font = loaded.getFont(S.B, K.font);
		assertTrue(font.isBold() && !font.isItalic() && font.getSize() == 12);
		assertArrayEquals(new double[]{0.5, -2}, loaded.getDoubles(S.B, K.list), 0);
	}

	@Test
	public void typedGettersParseListsAndRejectMissingNumbers() throws IOException {
		// Colors are accepted in both "#RRGGBB" and "0x" hex form, and list items may have spaces
		// after the commas. Fonts are written as name-style-size.
		Options options = read("[A]\nlist=1,-2,30\ncolor=#FF0000, 0x00FF00\nfont=Dialog-italic-9, Dialog-plain-11\n");
		assertArrayEquals(new int[]{1, -2, 30}, options.getInts(S.A, K.list));
		assertArrayEquals(new Color[]{Color.RED, Color.GREEN}, options.getColors(S.A, K.color));
		Font[] fonts = options.getFonts(S.A, K.font);
		assertTrue(fonts[0].isItalic() && fonts[0].getSize() == 9 && fonts[1].getSize() == 11);
		// An absent key yields an empty array and an absent section an empty string, but getInt on
		// the absent key throws NumberFormatException.
		assertEquals(0, options.getInts(S.A, K.missing).length);
		assertEquals("", options.getString(S.C, K.x));
		try {
			options.getInt(S.A, K.missing);
			fail();
		} catch (NumberFormatException e) {
		}
	}

	@Test
	public void mergeAddsMissingKeysAndReplacesOnlyWhenAsked() throws IOException {
		Options options = read("[A]\nx=1\n");
		// With false, only keys and sections absent from the target are added, so x stays 1 while
		// url and section B arrive. With true, the incoming x=2 replaces the old value.
		options.Merge(read("[A]\nx=2\nurl=u\n[B]\nx=3\n"), false);
		assertEquals("1", options.getString(S.A, K.x));
		assertEquals("u", options.getString(S.A, K.url));
		assertEquals("3", options.getString(S.B, K.x));
		options.Merge(read("[A]\nx=2\n"), true);
		assertEquals("2", options.getString(S.A, K.x));
	}

	@Test
	public void checkThrowNamesTheFirstMissingSectionOrKey() throws IOException {
		Options options = read("[A]\nx=1\nurl=u\n");
		assertTrue(options.Check(S.A, new Enum[]{K.x, K.url}));
		assertFalse(options.Check(S.A, new Enum[]{K.x, K.missing}));
		try {
			// Both 'missing' and 'flag' are absent; the message names only the first one in array
			// order.
			options.CheckThrow(S.A, new Enum[]{K.x, K.missing, K.flag});
			fail();
		} catch (NoSuchFieldException e) {
			assertEquals("Option 'missing' in section 'A' not found.", e.getMessage());
		}
		try {
			options.CheckThrow(S.B, new Enum[0]);
			fail();
		} catch (NoSuchFieldException e) {
			assertEquals("Section 'B' not found.", e.getMessage());
		}
	}
}

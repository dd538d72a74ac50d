/*
 * Points ResourceLocator at a chosen folder and checks that TextResource.getText returns the text
 * between [KEY] and [/KEY] in text/text.txt, both for a temp file and for the shipped resources.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.junit.Test;

import app.config.IniConfig;

public class TextResourceTest {

	private static void useResourceFolder(String folder) throws Exception {
		// Nulls the static instance so the next lookup builds a locator from the settings loaded
		// below.
		Field f = ResourceLocator.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		File ini = File.createTempFile("settings", ".ini");
		ini.deleteOnExit();
		FileWriter w = new FileWriter(ini);
		w.write("[RESOURSE]\nPATH_TO_RESOURCE = " + folder + "\n");
		w.close();
		IniConfig.load(ini.getPath());
	}

	@Test
	public void findsEachKeyWhateverLineItStartsOn() throws Exception {
		File dir = new File(System.getProperty("java.io.tmpdir"), "textres" + System.nanoTime());
		new File(dir, "text").mkdirs();
		FileWriter w = new FileWriter(new File(dir, "text/text.txt"));
		// Block B shows that lines are joined without a separator, C shows that a tag line padded
		// with spaces still counts, and the absent D gives "".
		w.write("[A]\none\n[/A]\n[B]\ntwo\nlines\n[/B]\n  [C]  \nthree\n[/C]\n");
		w.close();
		useResourceFolder(dir.getPath() + File.separator);
		assertEquals("one", TextResource.getText("A"));
		assertEquals("twolines", TextResource.getText("B"));
		assertEquals("three", TextResource.getText("C"));
		assertEquals("", TextResource.getText("D"));
	}

	@Test
	public void shippedTextsHoldTheMenuDialogKeys() throws Exception {
		useResourceFolder("resource/");
		for (String key : new String[] { "DATA", "ACKNOWLEDGEMENTS", "3RD_PARTY" })
			assertFalse(key, TextResource.getText(key).isEmpty());
	}
}

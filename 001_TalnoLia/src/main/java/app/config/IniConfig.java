/*
 * Reads a key=value text file into named sections and serves typed lookups keyed by enum
 * constants. load parses the file into a new shared instance that getInstance then returns; before
 * any load, getInstance returns null. Sections are stored under their bracketed header text, so
 * lookups wrap the enum name in brackets. Every getter reads through getString, which turns a
 * missing section or key into an empty string.
 */
package app.config;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public final class IniConfig {

	private static IniConfig instance;
	/**
	 * Maps bracketed header text to a map of option names to trimmed values; both levels are
	 * TreeMaps, and matching is case-sensitive.
	 */
	private Map sections = new TreeMap();
	
	public static IniConfig getInstance() {
		return instance;
	}
	
	public static IniConfig load(String filename) throws IOException {
		instance = new IniConfig(filename);
		return instance;
	}
	
	private IniConfig(String filename) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(filename));
		parse(br);
	}
	
	private void parse(BufferedReader br) throws IOException {
		sections.clear();
		Map section = null;
		
		// Entries that come before any header go into this section.
		String curSectionName = "[DEFAULT]";
		String line;
		while ((line = br.readLine()) != null) {
			if (line.trim().isEmpty()) {
				continue;
			}
			
			if (line.trim().startsWith("[") && line.trim().endsWith("]")) {
				curSectionName = line.trim();
				continue;
			}
			
			// A section map is created only when its first entry arrives, so a header with no
			// entries never appears in sections and requireOptions reports it as not found.
			if ((section = (Map) sections.get(curSectionName)) == null) {
				section = new TreeMap();
			}

			// Splitting on the first '=' only keeps any later ones in the value: "a = b=c" gives
			// name "a" and value "b=c". A line with no '=' gets an empty value.
			String[] parts = line.trim().split("=", 2);
			String name = parts[0].trim();
			String value = parts.length == 2 ? parts[1].trim() : "";
			
			section.put(name, value);
			sections.put(curSectionName, section);
		}		
		
		br.close();		
	}

	public IniConfig() {
		
	}
	
	public final String getString(Enum section, Enum name) {
		Map s;
		if ((s = (Map) sections.get("[" + section.name() + "]")) == null) {
			return "";
		}
		
		String value;
		if ((value = (String) s.get(name.name())) == null) {
			return "";
		}
		
		return value;
	}
	
	private String[] getStringArray(Enum section, Enum name) {
		String value;
		if ((value = getString(section, name)).isEmpty()) {
			return new String[0];
		}
		
		return value.split(",");
	}
	
	/**
	 * An absent option yields "", which Integer.parseInt rejects with NumberFormatException.
	 */
	public final int getInt(Enum section, Enum name) {
		String value = getString(section, name);
		return Integer.parseInt(value);
	}
	
	public final double[] getDoubles(Enum section, Enum name) {
		String value[] = getStringArray(section, name);
		
		double[] converted = new double[value.length];
		for (int i = 0; i < value.length; i++) {
			converted[i] = Double.parseDouble(value[i]);
		}
		
		return converted;
	}
	
	public final Color[] getColors(Enum section, Enum name) {
		String value[] = getStringArray(section, name);

		Color[] converted = new Color[value.length];
		for (int i = 0; i < value.length; i++) {
			converted[i] = Color.decode(value[i].trim());
		}
		
		return converted;
	}
	
	public final void requireOptions(Enum section, Enum[] names) throws NoSuchFieldException {
		Map s;
		if ((s = (Map) sections.get("[" + section.name() + "]")) == null) {
			throw new NoSuchFieldException("Section '" + section.name() + "' not found.");
		}
		
		for (Enum name : names) {
			if (!s.containsKey(name.name())) {
				throw new NoSuchFieldException("Option '" + name.name() + "' in section '"
						+ section.name() + "' not found.");
			}
		}
	}
}

/*
 * Keeps INI-style settings in memory as a sorted map from bracketed section header to a sorted map
 * of key to string value, reads them from and writes them to text files, and converts values to
 * and from ints, doubles, colors and fonts. Typed getters and putters take enum constants: the
 * section is "[" + name + "]" and the key is the constant's name, so every typed access goes
 * through getString or putString. Lists are stored as one comma-joined string. Load replaces all
 * content, Merge folds another instance in, and Check or CheckThrow confirm that required keys
 * exist.
 */
package basic;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class Options {

    /**
     * Outer keys keep their brackets, e.g. "[PROXY]"; the TreeMaps keep sections and keys sorted,
     * which fixes the order Save writes them in.
     */
    private Map<String, Map<String, String>> Options = new TreeMap<String, Map<String, String>>();

    /**
     * Lets Merge read another instance's map directly.
     */
    private Map<String, Map<String, String>> getOptions() {
        return Options;
    }

    public Options() {
    }

    /**
     * Same as calling Load on a new empty instance; read and open errors propagate out of the
     * constructor.
     */
    public Options(String FileName) throws IOException, FileNotFoundException {
        Load(FileName);
    }

    public Options(BufferedReader reader) throws IOException, FileNotFoundException {
        Load(reader);
    }

    /**
     * The finally block closes the file even when parsing throws.
     */
    public void Load(String FileName) throws IOException, FileNotFoundException {
        BufferedReader reader = new BufferedReader(new FileReader(FileName));
        try {
            Load(reader);
        } finally {
            reader.close();
        }
    }

    /**
     * Clears everything first, so loading replaces rather than adds; key lines that come before
     * any header go into "[DEFAULT]".
     */
    public void Load(BufferedReader reader) throws IOException, FileNotFoundException {
        Options.clear();
        String line, section = "[DEFAULT]";
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // A header is kept with its brackets after trimming, so " [PROXY] " becomes section
            // "[PROXY]".
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line;
                continue;
            }
            // A section map is created and stored only on its first key line, so a header followed
            // by no keys leaves no section.
            Map<String, String> sec = Options.get(section);
            if (sec == null) {
                sec = new TreeMap<String, String>();
            }
            // Limit 2 splits at the first '=' only: "a = b=c" gives key "a" and value "b=c"; a
            // line with no '=' stores its whole text as a key with an empty value.
            String[] temp = line.split("=", 2);
            sec.put(temp[0].trim(), temp.length == 2 ? temp[1].trim() : "");
            Options.put(section, sec);
        }
        reader.close();
    }

    /**
     * Writes each section as its header line, then one "key = value" line per key, then a blank
     * line; Load trims the spaces around '=' when reading this back.
     */
    public void Save(String FileName) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter(FileName));
        try {
            String sectionName;
            for (Iterator<String> i = Options.keySet().iterator(); i.hasNext();) {
                writer.write(String.format("%s%n", sectionName = i.next()));
                Map<String, String> section = Options.get(sectionName);
                String key;
                for (Iterator<String> j = section.keySet().iterator(); j.hasNext();) {
                    writer.write(String.format("%s = %s%n", key = j.next(), section.get(key)));
                }
                writer.write(String.format("%n"));
            }
        } finally {
            writer.close();
        }
    }

    /**
     * Sections missing here are taken over whole; in sections both hold, keys missing here are
     * always added, while keys present in both take the other value only when replaceFlag is true.
     * Keys found only here are kept.
     */
    public void Merge(Options options, boolean replaceFlag) {
        Map<String, Map<String, String>> newOptions = options.getOptions();
        String sectionName;
        for (Iterator<String> i = newOptions.keySet().iterator(); i.hasNext();) {
            Map<String, String> newSection = newOptions.get(sectionName = i.next());
            Map<String, String> Section = Options.get(sectionName);
            if (Section == null) {
                Options.put(sectionName, newSection);
                continue;
            }
            String keyName;
            for (Iterator<String> j = newSection.keySet().iterator(); j.hasNext();) {
                String newValue = newSection.get(keyName = j.next());
                String Value = Section.get(keyName);
                if (Value == null) {
                    Section.put(keyName, newValue);
                    continue;
                }
                if (replaceFlag) {
                    Section.put(keyName, newValue);
                }
            }
        }
    }

    /**
     * A missing section or a missing key both give "", never null.
     */
    public String getString(Enum Section, Enum Key) {
        Map<String, String> sectionMap = Options.get("[" + Section.name() + "]");
        if (sectionMap == null) {
            return "";
        }
        String value = sectionMap.get(Key.name());
        return value != null ? value : "";
    }

    /**
     * Splits on ',' without trimming, so "1, 2" gives "1" and " 2"; an empty value gives a
     * zero-length array rather than one empty string.
     */
    public String[] getStrings(Enum Section, Enum Key) {
        String result = getString(Section, Key);
        return result.isEmpty() ? new String[0] : result.split(",");
    }

    /**
     * A missing value reaches parseInt as "" and throws NumberFormatException, as does any text
     * that is not an integer.
     */
    public int getInt(Enum Section, Enum Key) {
        return Integer.parseInt(getString(Section, Key));
    }

    public int[] getInts(Enum Section, Enum Key) {
        String[] temp = getStrings(Section, Key);
        int[] result = new int[temp.length];
        for (int i = 0; i < temp.length; i++) {
            result[i] = Integer.parseInt(temp[i]);
        }
        return result;
    }

    public double getDouble(Enum Section, Enum Key) {
        return Double.parseDouble(getString(Section, Key));
    }

    public double[] getDoubles(Enum Section, Enum Key) {
        String[] temp = getStrings(Section, Key);
        double[] result = new double[temp.length];
        for (int i = 0; i < temp.length; i++) {
            result[i] = Double.parseDouble(temp[i]);
        }
        return result;
    }

    /**
     * Color.decode reads forms such as "#0066FF", the form putColor writes.
     */
    public Color getColor(Enum Section, Enum Key) {
        return Color.decode(getString(Section, Key));
    }

    /**
     * Unlike getInts and getDoubles, each element is trimmed before decoding.
     */
    public Color[] getColors(Enum Section, Enum Key) {
        String[] temp = getStrings(Section, Key);
        Color[] result = new Color[temp.length];
        for (int i = 0; i < temp.length; i++) {
            result[i] = Color.decode(temp[i].trim());
        }
        return result;
    }

    /**
     * Font.decode reads "name-style-size", e.g. "Tahoma-plain-11", the form putFont writes.
     */
    public Font getFont(Enum Section, Enum Key) {
        return Font.decode(getString(Section, Key));
    }

    public Font[] getFonts(Enum Section, Enum Key) {
        String[] temp = getStrings(Section, Key);
        Font[] result = new Font[temp.length];
        for (int i = 0; i < temp.length; i++) {
            result[i] = Font.decode(temp[i].trim());
        }
        return result;
    }

    /**
     * Creates the section on first use; an existing key's value is overwritten.
     */
    public void putString(Enum Section, Enum Key, String value) {
        Map<String, String> sectionMap = Options.get("[" + Section.name() + "]");
        if (sectionMap == null) {
            sectionMap = new TreeMap<String, String>();
            Options.put("[" + Section.name() + "]", sectionMap);
        }
        sectionMap.put(Key.name(), value);
    }

    /**
     * Joins with ',' and no spaces, e.g. {"a", "b", "c"} becomes "a,b,c"; an empty array stores
     * "".
     */
    public void putStrings(Enum Section, Enum Key, String[] values) {
        String temp = "";
        for (int i = 0; i < values.length; i++) {
            if (temp.isEmpty()) {
                temp = values[i];
                continue;
            }
            temp += "," + values[i];
        }
        putString(Section, Key, temp);
    }

    public void putInt(Enum Section, Enum Key, int value) {
        putString(Section, Key, Integer.toString(value));
    }

    public void putInts(Enum Section, Enum Key, int[] values) {
        String[] temp = new String[values.length];
        int i = 0;
        for (int value : values) {
            temp[i] = Integer.toString(value);
            i++;
        }
        putStrings(Section, Key, temp);
    }

    public void putDouble(Enum Section, Enum Key, double value) {
        putString(Section, Key, Double.toString(value));
    }

    public void putDoubles(Enum Section, Enum Key, double[] values) {
        String[] temp = new String[values.length];
        int i = 0;
        for (double value : values) {
            temp[i] = Double.toString(value);
            i++;
        }
        putStrings(Section, Key, temp);
    }

    /**
     * Two uppercase hex digits per channel, e.g. new Color(0, 102, 255) becomes "#0066FF"; alpha
     * is not stored.
     */
    public void putColor(Enum Section, Enum Key, Color value) {
        putString(Section, Key, String.format(
                "#%02X%02X%02X",
                value.getRed(),
                value.getGreen(),
                value.getBlue()));
    }

    public void putColors(Enum Section, Enum Key, Color[] values) {
        String[] temp = new String[values.length];
        int i = 0;
        for (Color value : values) {
            temp[i] = String.format(
                    "#%02X%02X%02X",
                    value.getRed(),
                    value.getGreen(),
                    value.getBlue());
            i++;
        }
        putStrings(Section, Key, temp);
    }

    /**
     * Maps the bold and italic flags to the style words Font.decode accepts; a 12-point bold
     * italic font is stored as its font name followed by "-bolditalic-12".
     */
    public void putFont(Enum Section, Enum Key, Font value) {
        String strStyle;
        if (value.isBold()) {
            strStyle = value.isItalic() ? "bolditalic" : "bold";
        } else {
            strStyle = value.isItalic() ? "italic" : "plain";
        }
        putString(Section, Key, String.format("%s-%s-%s",
                value.getFontName(),
                strStyle,
                value.getSize()
        ));
    }

    /**
     * Builds each element the same way as putFont, then joins them with commas through putStrings.
     */
    public void putFonts(Enum Section, Enum Key, Font[] values) {
        String[] temp = new String[values.length];
        int i = 0;
        for (Font value : values) {
            String strStyle;
            if (value.isBold()) {
                strStyle = value.isItalic() ? "bolditalic" : "bold";
            } else {
                strStyle = value.isItalic() ? "italic" : "plain";
            }
            temp[i] = String.format("%s-%s-%s",
                    value.getFontName(),
                    strStyle,
                    value.getSize()
            );
            i++;
        }
        putStrings(Section, Key, temp);
    }

    /**
     * True only when the section exists and holds every key in Keys; an empty Keys array with an
     * existing section gives true.
     */
    public boolean Check(Enum Section, Enum[] Keys) {
        Map<String, String> sectionMap = Options.get("[" + Section.name() + "]");
        if (sectionMap == null) {
            return false;
        }
        for (Enum temp : Keys) {
            if (!sectionMap.containsKey(temp.name())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test as Check, but throws with a message naming the missing section or the first
     * missing key in array order.
     */
    public void CheckThrow(Enum Section, Enum[] Keys) throws NoSuchFieldException {
        Map<String, String> sectionMap = Options.get("[" + Section.name() + "]");
        if (sectionMap == null) {
            throw new NoSuchFieldException("Section '" + Section.name() + "' not found.");
        }
        for (Enum temp : Keys) {
            if (!sectionMap.containsKey(temp.name())) {
                throw new NoSuchFieldException("Option '" + temp.name() + "' in section '" + Section.name() + "' not found.");
            }
        }
    }
}

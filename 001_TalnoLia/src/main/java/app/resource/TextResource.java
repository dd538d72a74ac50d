/*
 * Reads a tagged section from the text resource file. getText scans the lines for [key] and
 * concatenates the following lines, without separators, up to [/key]. It returns that text, or an
 * empty string on any failure.
 */
package app.resource;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TextResource {
	
	private static final Logger log = LoggerFactory.getLogger("Text resource");
	private static TextResource instance;
	
	public static TextResource getInstance() {
		if (instance == null)
			instance = new TextResource();
		return instance;
	}
	
	public static String getText(String key) {
		
		String resultString = "";
		String startTag = "[" + key + "]";
		String endTag = "[/" + key + "]";
		String path = ResourceLocator.getInstance().getTextFilePath();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			while (reader.ready()) {
				String current = reader.readLine().trim();
				// Only the start-tag line is trimmed before comparison; end-tag lines are compared
				// untrimmed. Example: for key intro, the lines [intro], Hello, World, [/intro]
				// give HelloWorld.
				if (current.equals(startTag)) {
					current = reader.readLine();
					while(!current.equals(endTag)) {
						resultString += current;
						current = reader.readLine();
					}
					break;
				}
			}
			// An empty section is reported the same way as a missing key.
			if (resultString.equals(""))
				throw new Exception("Key not found");
			
		} catch (Exception e) {
			log.error("Exception while read text from resource : {}", e.getMessage());
			// nothing of a section whose end tag is missing is returned
			resultString = "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					log.error("Exception while read text from resource : {}", e.getMessage());
				}
			}
		}  
		return resultString;
	}
}

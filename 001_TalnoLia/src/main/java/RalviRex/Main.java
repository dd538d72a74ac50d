/*
 * Entry point: loads settings.ini into IniConfig, then schedules AppStarter to build the UI on the
 * event dispatch thread.
 */
package RalviRex;

import java.awt.EventQueue;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;

import app.config.IniConfig;

public class Main {
	/**
	 * Set by AppStarter on the event thread and null until then.
	 */
	public static MainFrame mainFrame;

	public static void main(final String args[]) {
		final Logger logger = Logger.getLogger(Main.class);

		// A missing or unreadable settings file only prints a stack trace, and the UI is still
		// started.
		try {
			IniConfig.load("settings.ini");
		} catch (final FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (final IOException ex) {
			ex.printStackTrace();
		}
		EventQueue.invokeLater(new AppStarter(logger));
	}

}

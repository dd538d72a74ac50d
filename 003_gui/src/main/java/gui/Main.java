/*
 * Starts the application on the Swing event thread. It sets up log4j from log.ini, tries the
 * system look and feel, then shows the main window.
 */
package gui;

import java.awt.EventQueue;

import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Главный класс.
 */
public class Main {
	private static final String FileLogPath = "log.ini";
	private static final Logger log = Logger.getLogger(Main.class);
		
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// Logging is set up first so that a look-and-feel failure below can be logged.
				PropertyConfigurator.configure(FileLogPath);
				
				try {
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				}
				catch(Exception e) {
					// Swing keeps its default look and feel.
					log.warn("Could not load system style. Use default style.", e);
				}
				
				CWikienceMainFrame frame = new CWikienceMainFrame();
				frame.setVisible(true);
			}
		});
	}
}

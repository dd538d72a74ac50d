/*
 * Section selector passed with a ConfigKey when TrackRepository reads the database host and port.
 */
package cyclone;

/**
 * Configuration Sections
 *
 */
enum ConfigSection {
	  DATABASE(0);

	  ConfigSection(int value) {
	  }
	}

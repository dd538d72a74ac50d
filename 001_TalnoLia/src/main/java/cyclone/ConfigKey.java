package cyclone;

/**
 * Configuration keys
 *
 */
enum ConfigKey {
	  /**
	   * Keys of the DATABASE section that hold the MongoDB host and port.
	   */
	  DATABASE_HOST, DATABASE_PORT
	}

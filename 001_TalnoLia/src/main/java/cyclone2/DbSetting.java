package cyclone2;

/**
 * This enumerators holds settings for cyclone MongoDB database.
 * 
 *  
 */

 enum DbSetting
{
	/**
	 * Keys read from the DATABASE section of IniConfig for the connection.
	 */
	DATABASE_HOST,
	DATABASE_PORT;
}

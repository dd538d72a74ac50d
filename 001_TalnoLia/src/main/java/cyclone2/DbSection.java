package cyclone2;

/**
 * This enumerators holds ini sections for cyclone MongoDB database settings.
 * 
 * 
 */

 enum DbSection
{
	/**
	 * The only section; it holds the MongoDB host and port.
	 */
	DATABASE(0);

	DbSection(int value)
	{
	}
}

/*
 * Key names inside the PROXY settings section, used by the settings dialog.
 */
package gui;

public enum EnumKeyProxy {
	
	PROXY_USE,
	PROXY_HOST,
	PROXY_PORT,
	PROXY_USER,
	PROXY_PASSWORD,
	PROXY_IGNORE;
	
}

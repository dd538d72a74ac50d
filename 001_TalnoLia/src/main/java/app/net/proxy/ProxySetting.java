/*
 * Enumerates six proxy options, from whether to use a proxy through host, port, credentials and
 * the ignore setting.
 */
package app.net.proxy;

public enum ProxySetting {
	
	PROXY_USE,
	PROXY_HOST,
	PROXY_PORT,
	PROXY_USER,
	PROXY_PASSWORD,
	PROXY_IGNORE

}

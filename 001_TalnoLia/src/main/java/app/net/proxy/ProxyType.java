package app.net.proxy;

/**
 * Supported proxy types.
 */
public enum ProxyType {

	PROXY(0);

	ProxyType(int type) {
	}
}

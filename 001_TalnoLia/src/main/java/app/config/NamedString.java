/*
 * Holds one string in a public final field set once at construction.
 */
package app.config;

public final class NamedString {

	public final String value;
	
	public NamedString(String value) {
		this.value = value;
	}
	
}

/*
 * Section key passed to IniConfig to look up the resource base path.
 */
package app.resource;

enum ResourceKey {
	
	RESOURSE;
}

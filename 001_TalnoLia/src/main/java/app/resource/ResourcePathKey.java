/*
 * Entry key within the resource section that names the resource base path.
 */
package app.resource;

enum ResourcePathKey {
	
	PATH_TO_RESOURCE;

}

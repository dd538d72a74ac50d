/*
 * Keys for the UPDATESERVER section: the host list and the selected index.
 */
package gui;

public enum EnumKeyUpdateserver {
	
	UPDATESERVER_HOSTS,
	UPDATESERVER_INDEX;
	
}

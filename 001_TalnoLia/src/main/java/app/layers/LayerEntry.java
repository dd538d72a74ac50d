/*
 * Holds nothing; the constructor ignores its name, enabled flag and time arguments.
 */
package app.layers;

import java.util.Calendar;

final class LayerEntry
{
	public LayerEntry(LayerManager layerManager, String nm, boolean ena, Calendar tm)
	{ super(); }
}

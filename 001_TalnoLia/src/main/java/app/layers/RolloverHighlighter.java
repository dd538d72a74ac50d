/*
 * Keeps at most one object highlighted. On each rollover event it clears the previous highlight,
 * then highlights the new top object if that object is Highlightable.
 */
package app.layers;

import gov.nasa.worldwind.event.SelectEvent;
import gov.nasa.worldwind.event.SelectListener;
import gov.nasa.worldwind.render.Highlightable;

/**
 * Just a dumb rollover highlighter to make the rollover event feedback more apparent
 */
public final class RolloverHighlighter implements SelectListener
{
	private Highlightable highlighted = null;

	public final void selected(SelectEvent event)
	{
		try
		{
			if (!event.getEventAction().equals(SelectEvent.ROLLOVER))
				return;
	
			Object current = event.getTopObject();
			
			// Staying over the same object, or over empty space twice with both values null,
			// changes nothing.
			if (highlighted == current)
				return;
	
			if (null != highlighted)
			{
				highlighted.setHighlighted(false);   // clear highlight
				highlighted = null;
			}
	
			if (!(current instanceof Highlightable))
				return;
	
			highlighted = (Highlightable) current;
			highlighted.setHighlighted(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

package app.layers;

import gov.nasa.worldwind.awt.WorldWindowGLJPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * When a user clicks on a view this will bring it into focus
 */
final class ViewSelectionListener extends MouseAdapter
{
	private ViewGrid grid;

	ViewSelectionListener(ViewGrid grid)
	{
		this.grid = grid;
	}

	/* Selects the clicked view and updates the borders */
	public final void mouseClicked(MouseEvent e)
	{		
		// With one view there is no selection to change.
		if(grid.views.length == 1)
			return;
		
		// Clicking the view that is already selected returns early, so the borders are not
		// rebuilt.
		for(int i = 0; i < grid.views.length; i++)					// case: clicked view is already active
		{
			if(grid.views[i].selected == true && 				    // check to see if the active view is the one recieving the message
					grid.views[i].glPanel == (WorldWindowGLJPanel)e.getSource())
				return;
		}
		
		// Clears every flag and sets only the clicked view's, so exactly one view stays selected.
		// The event source must be a WorldWindowGLJPanel for the cast.
		for(int i = 0; i < grid.views.length; i++)					// case: new view becomes active/focused
		{
			grid.views[i].selected = false;							// disable view flag by force

			if(grid.views[i].glPanel == (WorldWindowGLJPanel)e.getSource())
			{
				grid.views[i].selected = true;
			}
		}
		
		grid.updateBorders();
	}
}

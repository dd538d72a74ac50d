package app.layers;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Shows the row's add button while the mouse is over one of the row's components
 */
final class RowHoverListener implements MouseListener
{
	private LayerRow row;

	RowHoverListener(LayerRow row)
	{ this.row = row; }

	public final void mouseClicked(MouseEvent e)
	{}

	public final void mouseEntered(MouseEvent e)
	{
		row.addButton.setVisible(true);
	}

	/**
	 * Leaving any one component hides the button. Moving onto a sibling in the same row fires its
	 * enter event, which shows it again.
	 */
	public final void mouseExited(MouseEvent e)
	{
		row.addButton.setVisible(false);
	}

	public final void mousePressed(MouseEvent e)
	{}

	public final void mouseReleased(MouseEvent e)
	{}
}

package app.layers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens on the remove button and puts the corresponding layer back in the default layers panel
 */
final class RemoveFavouriteListener implements ActionListener
{

	private LayerRow row;
	private LayersDialog dialog;

	public RemoveFavouriteListener(LayersDialog dialog, LayerRow row)
	{
		this.dialog = dialog;
		this.row = row;
	}

	public final void actionPerformed(ActionEvent e)
	{
		row.addButton.setEnabled(true);
		row.removeButton.setVisible(false);
		
		dialog.favouritesPanel.remove(row);
		dialog.favouritesPanel.repaint();
		// The row goes back at the end of the default panel, not at its old position. Its add
		// button stays hidden until hover.
		dialog.defaultLayersPanel.add(row);
		dialog.favouritesPanel.revalidate();
		dialog.defaultLayersPanel.revalidate();
	}
}

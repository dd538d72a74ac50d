/*
 * Moves a layer row into the favourites panel when its add button is pressed, hiding the add
 * button and showing the remove button.
 */
package app.layers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens on the add button and put the corresponding layer in the favourites panel
 */
final class AddFavouriteListener implements ActionListener
{

	private LayerRow row;
	private LayersDialog dialog;

	public AddFavouriteListener(LayersDialog dialog, LayerRow row)
	{
		this.dialog = dialog;
		this.row = row;
	}

	public final void actionPerformed(ActionEvent e)
	{
		row.addButton.setEnabled(false);
		row.addButton.setVisible(false);
		
		row.removeButton.setEnabled(true);
		row.removeButton.setVisible(true);
		
		// Swing takes the row out of its current parent when it is added here, so the row moves
		// rather than being copied.
		dialog.favouritesPanel.add(row);
		dialog.defaultLayersPanel.repaint();
		dialog.favouritesPanel.revalidate();
		dialog.defaultLayersPanel.revalidate();
	}
}

/*
 * One row of the layers dialog: a layer's check box, then an add-to-favourites button and a
 * remove-from-favourites button, laid out left to right. Both buttons start hidden, and the remove
 * button also starts disabled. RowHoverListener shows the add button while the pointer is over any
 * part of the row. AddFavouriteListener and RemoveFavouriteListener change which button is usable
 * as the row moves between the dialog's panels. The check box and both buttons also raise the
 * dialog to full opacity on hover.
 */
package app.layers;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import app.resource.ResourceLocator;

public final class LayerRow extends JPanel
{
	private JCheckBox checkBox;
	final JButton addButton   = new JButton(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "LayersFrame/star.png"));
	final JButton removeButton = new JButton(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "LayersFrame/minus.png"));
	
	public LayerRow(LayersDialog parent, JCheckBox checkBox)
	{
		addButton.setBorderPainted(false);
		addButton.setToolTipText("Add this layer to favourites");
		addButton.addActionListener(new AddFavouriteListener(parent, this));
		addButton.addMouseListener(new OpacityMouseListener(parent));
		addButton.setFocusPainted(false);
		addButton.setVisible(false);
		
		removeButton.setBorderPainted(false);
		removeButton.setToolTipText("Remove this layer from favourites");
		removeButton.addActionListener(new RemoveFavouriteListener(parent, this));
		removeButton.setFocusPainted(false);
		removeButton.setVisible(false);
		removeButton.setEnabled(false);
		removeButton.addMouseListener(new OpacityMouseListener(parent));

		this.checkBox = checkBox;
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.add(this.checkBox);
		this.add(addButton);
		this.add(removeButton);
		this.setAlignmentX(LEFT_ALIGNMENT);
		
		checkBox.addMouseListener(new OpacityMouseListener(parent));

		// Read after all three children are added, so each of them gets its own hover listener.
		Component[] comps = this.getComponents();
		
		for(Component comp : comps)
			comp.addMouseListener(new RowHoverListener(this));
	}
}

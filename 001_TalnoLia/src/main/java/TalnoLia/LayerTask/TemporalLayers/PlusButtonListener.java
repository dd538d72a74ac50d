/*
 * Action listener for the plus button; it asks the owning temporal task to add a row for the first
 * group that is not yet shown.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlusButtonListener implements ActionListener {
	
	private TemporalLayerTask owner;
	
	PlusButtonListener( TemporalLayerTask owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed( ActionEvent e ) {
		owner.activateFirst();
	}
}

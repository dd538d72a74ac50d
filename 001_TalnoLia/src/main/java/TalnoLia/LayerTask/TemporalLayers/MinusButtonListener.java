/*
 * Action listener for the minus button; it asks the owning temporal task to drop its last row,
 * which hides that row's group.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinusButtonListener implements ActionListener {

	private TemporalLayerTask owner;
	
	MinusButtonListener( TemporalLayerTask owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed( ActionEvent e ) {
		owner.removeLast();
	}

}

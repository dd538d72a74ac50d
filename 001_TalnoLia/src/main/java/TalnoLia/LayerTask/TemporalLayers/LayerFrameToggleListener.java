/*
 * Shows or hides the shared LayersDialog each time the LayerFrame toggle fires, and keeps its own
 * record of the state.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.layers.LayersDialog;

final class LayerFrameToggleListener implements ActionListener {

	/**
	 * Starts true to match the toggle's initially selected state, so the first click hides the
	 * dialog.
	 */
	private boolean frameVisible = true;

	LayerFrameToggleListener( TemporalLayerRow row ) {
		super();
	}

	@Override
	public final void actionPerformed( ActionEvent e ) {
		
		LayersDialog.getInstance().setVisible( !frameVisible );
		frameVisible = !frameVisible;
		
	}
}

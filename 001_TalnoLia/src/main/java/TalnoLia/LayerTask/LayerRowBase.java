package TalnoLia.LayerTask;

import gov.nasa.worldwind.layers.Layer;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel of one row of layers, with the same layer check box as LayerTaskRegistry.
 */
public class LayerRowBase extends JPanel {

	protected final JCheckBox createLayerCheckBox( Layer layer )
	{
		return LayerTaskRegistry.createCheckBox( layer );
	}
}

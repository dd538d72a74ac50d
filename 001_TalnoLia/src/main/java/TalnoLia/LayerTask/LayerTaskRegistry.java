package TalnoLia.LayerTask;

import gov.nasa.worldwind.layers.Layer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel that offers layers as check boxes.
 */
public class LayerTaskRegistry extends JPanel {

	/**
	 * A check box named after the layer, ticked while it is enabled. Toggling it enables or
	 * disables the layer, and the layer's change makes its globe redraw.
	 */
	protected static JCheckBox createCheckBox( final Layer layer )
	{
		final JCheckBox checkBox = new JCheckBox( layer.getName(), layer.isEnabled() );
		checkBox.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e )
			{
				layer.setEnabled( checkBox.isSelected() );
			}
		} );
		return checkBox;
	}
}

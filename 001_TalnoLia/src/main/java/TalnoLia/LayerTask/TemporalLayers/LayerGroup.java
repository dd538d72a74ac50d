/*
 * Groups TimeScrollView layers that share one time model. The first layer added supplies the
 * group's name, its display text and the model. visible records whether a temporal row currently
 * shows the group. buildControlPanel collects each layer's own panel into a right-aligned strip 24
 * pixels high.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import timescroll.TimeScrollModel;
import timescroll.TimeScrollView;

public final class LayerGroup  {
	
	private List layers = new ArrayList();
	private boolean visible;

	/**
	 * A group always starts with one layer, so the first-element lookups below succeed unless the
	 * list from getLayers is emptied.
	 */
	public LayerGroup( TimeScrollView layer )
	{
		super();
		layers.add( layer );
	}

	public final List getLayers() {
		return layers;
	}
	
	public final void addLayer( TimeScrollView layer )
	{
		layers.add( layer );
	}
	
	/**
	 * JComboBox shows items through toString, so this title is what appears in each row's group
	 * chooser.
	 */
	@Override
	public final String toString()
	{
		if ( layers == null || layers.isEmpty() )
			throw new NullPointerException( "Group layer doesn't have any layer" );
		
		TimeScrollView layer = (TimeScrollView) layers.get( 0 );
		return layer.getTitle();
	}

	public final TimeScrollModel getTimeRange() {
		if ( layers == null || layers.isEmpty() )
			throw new NullPointerException( "Group layer doesn't have any layer" );
		
		TimeScrollView layer = (TimeScrollView) layers.get( 0 );
		return layer.getModel();
	}
	
	public final String getName()
	{
		if ( layers == null || layers.isEmpty() )
			throw new NullPointerException( "Group layer doesn't have any layer" );
		
		TimeScrollView layer = (TimeScrollView) layers.get( 0 );
		return layer.getTitle();
	}

	public final boolean getVisible() {
		return visible;
	}

	public final void setVisible( boolean visible) {
		this.visible = visible;
	}

	public final JPanel buildControlPanel()
	{
		JPanel panel = new JPanel();
		
		panel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
		panel.setOpaque( false );
		
		for ( Iterator iter = layers.iterator(); iter.hasNext(); )
    	{
    		
    		TimeScrollView layer = (TimeScrollView) iter.next();
    		JPanel control = layer.getPanel();
    		// Layers that return no panel are skipped.
    		if ( control != null )
    			panel.add( control );
    	}
		
		panel.setMinimumSize( new Dimension( Integer.MIN_VALUE, 24 ) );
		panel.setPreferredSize( new Dimension( 100, 24 ) );
		// Equal minimum and maximum heights fix the strip at 24 pixels; only the width can
		// stretch.
		panel.setMaximumSize( new Dimension( Integer.MAX_VALUE, 24 ) );

		return panel;
		
	}
	
}

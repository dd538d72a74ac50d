/*
 * Holds the ribbon's layer area: a root panel that stacks a 16-pixel control strip above a
 * container showing one task's scroll pane. updateLayers passes the layer list to each registered
 * task, temporal first, then default. It then rebuilds the task whose name equals
 * TemporalSettings' mode, moves that task's control components into the strip and shows its scroll
 * pane. onRibbonResized sizes the container from the first band of the ribbon's selected task and
 * hands the same size to every task. getInstance shares one lazily made instance, though the
 * public constructor can still make others.
 */
package TalnoLia.LayerTask;

import gov.nasa.worldwind.layers.LayerList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

import TalnoLia.LayerTask.layer.DefaultLayerTask;
import TalnoLia.LayerTask.TemporalLayers.TemporalLayerTask;

public final class LayerTaskPanel {
			
	private JPanel rootPanel = new JPanel();
	
	/**
	 * Shared label font, also used by the temporal rows for their combo boxes, checkboxes and date
	 * labels.
	 */
	public static final Font labelFont = new Font( "Arial", Font.PLAIN, 14 );

	private JPanel controlPanel = new JPanel();	
	/**
	 * Holds LayerTaskBase objects; their order sets the update order, and if two tasks share a
	 * name the later one is the one shown.
	 */
	private List tasks = new ArrayList();
	
	private static LayerTaskPanel instance = null;
	
	/**
	 * No locking: if two threads call this first at the same time, each may build its own panel.
	 */
	public static LayerTaskPanel getInstance()
	{
		if ( instance == null )
			instance = new LayerTaskPanel();
		return instance;
	}

	
	private JPanel contentPanel = new JPanel();

	private JPanel layerContainer = new JPanel();

	public LayerTaskPanel()
	{
		super();
		
		// Both tasks are singletons themselves, so this panel shares them with any other
		// getInstance caller.
		tasks.add( TemporalLayerTask.getInstance() );
		tasks.add( DefaultLayerTask.getInstance() );
		
		controlPanel = new JPanel();
		controlPanel.setLayout( new BoxLayout( controlPanel, BoxLayout.Y_AXIS ) );
		controlPanel.setBorder( BorderFactory.createEmptyBorder() );
		
		// Equal 16-pixel minimum and maximum heights pin the strip's height in the vertical
		// BoxLayout, while the unbounded width lets it stretch.
		controlPanel.setMaximumSize( new Dimension( Integer.MAX_VALUE, 16 ) );
		controlPanel.setMinimumSize( new Dimension( Integer.MAX_VALUE, 16 ) );
		controlPanel.setOpaque( false );
		
		layerContainer = new JPanel( new BorderLayout() );
		layerContainer.setOpaque( false );
		layerContainer.setBorder( BorderFactory.createEmptyBorder() );
		
		// The task's buttons, moved into contentPanel, take a 16 pixel strip above its layers.
		rootPanel.setLayout( new BoxLayout( rootPanel, BoxLayout.Y_AXIS ) );
		controlPanel.add( contentPanel );
		rootPanel.add( controlPanel );
		rootPanel.add( layerContainer );
	}
		
    public final void updateLayers( LayerList layers )
    {
    	for ( Iterator iter = tasks.iterator(); iter.hasNext(); )
    	{
    		LayerTaskBase task = (LayerTaskBase) iter.next();
    		task.updateLayers( layers );
    	}
    	
		TemporalSettings st = TemporalSettings.getInstance();
		
		String taskName = st.mode;

		layerContainer.removeAll();
		JScrollPane content = null;
		JPanel control = null;
		for ( Iterator iter = tasks.iterator(); iter.hasNext(); )
    	{
    		LayerTaskBase task = (LayerTaskBase) iter.next();
    		// If no task name matches the mode, content and control stay null and the throw below
    		// fires.
    		if ( task.getName().equals( taskName ) )
    		{
    			task.rebuild();
    			content = task.getScrollPane();
    			control = task.getControlPanel();
    		}
    	}
		
		if ( content == null || control == null )
			throw new NullPointerException( "Layer panel is null" );
			
		// The array is taken before moving anything, because adding a component to contentPanel
		// takes it out of control and shrinks control's child list.
		Component[] components = control.getComponents();
		control.removeAll();
		contentPanel.removeAll();
		for ( Component c : components )
		{
			contentPanel.add( c );
		}
		
		
		layerContainer.removeAll();
		layerContainer.add( content );
		control.updateUI();
		layerContainer.updateUI();
		
		layerContainer.setBorder( BorderFactory.createEmptyBorder() );
    }
    
    public final JPanel getLayerContainer()
    {
    	return layerContainer;
    }
    
    public final JPanel getRootPanel()
    {
    	return rootPanel;
    }
    
    
	/**
	 * Starts at MAX_VALUE so the first real ribbon width never matches and is always handled.
	 */
	private Dimension lastSize = new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE);
    
	public final void onRibbonResized( JRibbon ribbon )
	{

		
		// Only a width change is handled; a height-only change returns here. getSize returns a new
		// Dimension, so the edits to size below leave lastSize unchanged.
		if ( lastSize.width == ribbon.getSize().width )
			return;
		lastSize = ribbon.getSize();
		
		
		
		Dimension size = ribbon.getSize();
		// Height comes from band 0 of the selected task, so that task must have at least one band.
		size.height = ribbon.getSelectedTask().getBand( 0 ).getControlPanel().getSize().height;
		if ( size.width > 0 && size.height > 0 )
		{
			// Takes off the 16-pixel strip plus one pixel, and 10 pixels of width: a 1000-wide
			// ribbon with a 120-high band gives 990 x 103.
			size.height -= ( 16 );
			size.height -= ( 1 );
		
			
			size.width -= 10;

			for ( Iterator iter = tasks.iterator(); iter.hasNext(); )
	    	{
				LayerTaskBase task = (LayerTaskBase) iter.next();
				// Every task gets the same Dimension object; TemporalLayerTask keeps it by
				// reference.
				task.applySize( size );
	    	
			}
			
			layerContainer.setPreferredSize( size );
			layerContainer.setMinimumSize( size );
			layerContainer.setMaximumSize( size );
			

			
			layerContainer.updateUI();
			
			
		}
		// Once the width has changed, the ribbon is always restored if it was minimized.
		if ( ribbon.isMinimized() )
			ribbon.setMinimized( false );
	}
}

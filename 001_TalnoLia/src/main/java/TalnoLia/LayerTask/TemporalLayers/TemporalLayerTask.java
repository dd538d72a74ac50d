/*
 * Sorts every TimeScrollView in the layer list into LayerGroups by shared time model instance. It
 * shows one TemporalLayerRow per visible group in a vertical container inside the inherited scroll
 * pane. The plus button shows the first hidden group, the minus button drops the last row, and
 * switchGroup replaces a row's group in place. Each of these adds or removes a row and flips the
 * group's visible flag together, then refreshRows re-adds all rows, rebuilds their group choosers
 * and resets the buttons. The task is a lazily made singleton shared with LayerTaskPanel and the
 * rows.
 */
package TalnoLia.LayerTask.TemporalLayers;

import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import TalnoLia.LayerTask.LayerTaskBase;
import app.resource.ResourceLocator;
import timescroll.TimeScrollView;

public final class TemporalLayerTask extends LayerTaskBase {
	
	/**
	 * Groups are only ever added, by updateLayers; nothing here removes one.
	 */
	private List groups = new ArrayList();
	
	/**
	 * List order is display order; removeLast takes from the end.
	 */
	private List rows = new ArrayList();

	
	/**
	 * Null until applySize receives a size from LayerTaskPanel.
	 */
	private Dimension size = null;
	
	private JPanel rowContainer = new JPanel();

	private JButton addButton;
	private JButton removeButton;
	
	
	private static TemporalLayerTask instance;
	
	public static TemporalLayerTask getInstance()
	{
		if ( instance == null )
			instance = new TemporalLayerTask();
		return instance;
	}
	
	public TemporalLayerTask()
	{
		super();

		// scrollPane and controlPanel are inherited; LayerTaskPanel reads them through
		// getScrollPane and getControlPanel.
		scrollPane = new JScrollPane( rowContainer );
		
		
		rowContainer.setLayout( new BoxLayout(rowContainer, BoxLayout.Y_AXIS) );

	}

	
	@Override
	public final void updateLayers( LayerList layers )
	{
		
		for (Iterator iter = layers.iterator(); iter.hasNext();) {
			Layer layer = (Layer) iter.next();
			
			if ( layer instanceof TimeScrollView )
			{
				TimeScrollView scrollView = (TimeScrollView) layer;
				
				boolean matched = false;
				for ( Iterator iterGroup = groups.iterator(); iterGroup.hasNext(); )
		    	{
		    		LayerGroup group = (LayerGroup) iterGroup.next();
					
					// Models are matched by reference, so views with equal but separate models
					// form separate groups. Views V1 and V2 on model M and V3 on model N give the
					// groups {V1, V2} and {V3}.
					if ( scrollView.getModel() == group.getTimeRange() )
					{
						group.addLayer( scrollView );
						matched = true;
						break;
					}
				}
				
				if ( matched == false )
				{
					groups.add( new LayerGroup( scrollView ) );
				}
			}
		}
		
		rowContainer.setLayout( new BoxLayout(rowContainer, BoxLayout.Y_AXIS) );
		controlPanel.setLayout( new BoxLayout( controlPanel, BoxLayout.X_AXIS) );

		
		// The buttons made here are cleared from controlPanel below. The buttons that appear are
		// the ones rebuild adds when LayerTaskPanel selects this task.
		createButtons();
		
		
		// Shows a row for the first hidden group, if there is one.
		activateFirst();
		
		
		
		controlPanel.removeAll();
		
		
	}

	/**
	 * Each call builds new buttons and listeners; the button fields always point at the latest
	 * ones.
	 */
	private void createButtons()
	{
		
		addButton = new JButton( new ImageIcon( ResourceLocator.getInstance().getBasePath() + "TalnoLia/plus.png" ) );
		styleButton( addButton );
		addButton.setDisabledIcon( new ImageIcon( ResourceLocator.getInstance().getBasePath() + "TalnoLia/plus-dis.png" ) );
		
		addButton.addActionListener( new PlusButtonListener( this ) );
		
		removeButton = new JButton( new ImageIcon( ResourceLocator.getInstance().getBasePath() + "TalnoLia/minus.png" ) );
		removeButton.setEnabled( false );
		styleButton( removeButton );
		removeButton.setDisabledIcon( new ImageIcon( ResourceLocator.getInstance().getBasePath() + "TalnoLia/minus-dis.png" ) );
		removeButton.addActionListener( new MinusButtonListener( this ) );
		
		controlPanel.add( addButton );
		controlPanel.add( removeButton );
		
		updateButtonStates();
	}
	
	private static void styleButton( JButton button )
	{
		button.setMaximumSize( new Dimension( 16, 16 ) );
		button.setPreferredSize( new Dimension( 16, 16 ) );
		button.setBorder( BorderFactory.createEmptyBorder() );
		button.setBorderPainted( false );
		button.setOpaque( false );
		button.setFocusable( false );
	}

	private void updateButtonStates()
	{
		
		// Add is enabled while some group still has no row: with 3 groups it is on for 2 rows and
		// off for 3.
		boolean addEnabled = rows.size() != groups.size() && !groups.isEmpty();
		if ( addEnabled )
			addButton.setEnabled( true );
		else
			addButton.setEnabled( false );
		
		// Remove needs at least two rows, so the buttons never remove the last row.
		boolean removeEnabled = rows.size() > 1;
		if ( removeEnabled )
			removeButton.setEnabled( true );
		else
			removeButton.setEnabled( false );
		
	}
	


	/**
	 * Returns a new list, which callers such as buildComboBox append to.
	 */
	public final List getInactiveGroups()
	{
		List result = new ArrayList();
		for ( Iterator iterGroup = groups.iterator(); iterGroup.hasNext(); )
    	{
    		LayerGroup group = (LayerGroup) iterGroup.next();
    		if ( group.getVisible() == false )
    			result.add( group );
    	}
		return result;
	}

	/**
	 * If several groups are visible, the last one in group order is returned; null if none is.
	 */
	public final LayerGroup getActiveGroup()
	{
		LayerGroup active = null;
		
		for ( Iterator iter = groups.iterator(); iter.hasNext(); )
    	{
			LayerGroup group = (LayerGroup) iter.next();
			if ( group.getVisible() )
				active = group;
    	}
		return active;
	}
	
	/**
	 * The chosen group is looked up again by name, and the first group with that name is taken. If
	 * that group is already visible, nothing changes, yet the method still returns true because a
	 * hidden group exists.
	 */
	public final boolean activateFirst()
	{
		List inactive = getInactiveGroups();
		if ( !inactive.isEmpty() )
		{
			LayerGroup group = (LayerGroup) inactive.get( 0 );
			String groupName = group.getName();
		
			for ( Iterator iterGroups = groups.iterator(); iterGroups.hasNext(); )
	    	{
				group = (LayerGroup) iterGroups.next();
				
	    		if ( group.getName().equals( groupName ) )
	    		{
	    			if ( group.getVisible() == false )
	    			{
	    				TemporalLayerRow row = new TemporalLayerRow( group );
	    				rows.add( row );
	    				
	    				group.setVisible( true );
	    				refreshRows();
	    			}
	    			break;
	    		}
			}
			return true;
		}
		return false;
	}
	
	public final boolean switchGroup( String fromGroup, String toGroup )
	{
		// Equal names return true without any change.
		if ( fromGroup.equals( toGroup ) )
			return true;
		
		// findGroup returns null for an unknown name, so both names must belong to existing
		// groups.
		LayerGroup groupFrom = findGroup( fromGroup );
		LayerGroup groupTo = findGroup( toGroup );
		
		if ( groupFrom.getVisible() && !groupTo.getVisible() )
		{
			TemporalLayerRow source = null;
			for ( Iterator iterRow = rows.iterator(); iterRow.hasNext(); )
	    	{
				TemporalLayerRow row = (TemporalLayerRow) iterRow.next();
				if ( row.getGroupName().equals( fromGroup ) )
	    		{
					source = row;
					break;
	    		}
	    	}
			
			// A new row is built rather than reused, because a row's time control comes from its
			// group at construction.
			TemporalLayerRow target = new TemporalLayerRow( groupTo );
			// The new row takes the old row's index, so it keeps its place on screen.
			int index = rows.indexOf( source );
			rows.remove( source );
			rows.add( index, target );
			
			groupFrom.setVisible( false );
			groupTo.setVisible( true );
			
			refreshRows();
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private void refreshRows()
	{
		rowContainer.removeAll();
		for ( Iterator itRow = rows.iterator(); itRow.hasNext(); )
		{
			TemporalLayerRow row = (TemporalLayerRow) itRow.next();
			
			row.setMinimumSize( new Dimension( 0, 80 ) );
			row.setMaximumSize( new Dimension( Integer.MAX_VALUE, 95 ) );
			
			// Every chooser is rebuilt because the set of hidden groups has just changed.
			row.buildComboBox();
			rowContainer.add( row );
		}
		rowContainer.updateUI();
		
		
		updateButtonStates();
	}

	/**
	 * Returns the first group with the given name, or null if none has it.
	 */
	private LayerGroup findGroup( String name) {
		LayerGroup found = null;
		for (Iterator iterGroup = groups.iterator(); iterGroup.hasNext();) {
			LayerGroup group = (LayerGroup) iterGroup.next();
			
			if ( group.getName().equals( name ) )
			{
				found = group;
				break;
			}
		}
		return found;
	}
	
	public final boolean removeLast()
	{
		// rows must not be empty, or get(-1) throws.
		TemporalLayerRow last = (TemporalLayerRow) rows.get( rows.size() - 1 );
		String sourceName = last.getGroupName();
		
		for ( Iterator iterRow = rows.iterator(); iterRow.hasNext(); )
    	{
			TemporalLayerRow row = (TemporalLayerRow) iterRow.next();
			if ( row.getGroupName().equals( sourceName ) )
    		{
				// Removing inside the loop is followed at once by return, so the iterator is never
				// advanced after the change.
				rows.remove( row );
				
				row.getGroup().setVisible( false );
    			
    			refreshRows();
    			return true;
    		}
    	}
		return false;
	}
	
	@Override
	public final String getName()
	{
		// LayerTaskPanel compares this name with TemporalSettings' mode to choose the shown task.
		return "temporal";
	}

	@Override
	public final void rebuild() {
		createButtons();
	}

	@Override
	public final void applySize( Dimension size )
	{	
		// This is an identity check. LayerTaskPanel passes a new Dimension on each resize it
		// handles, so each of those calls gets through.
		if ( this.size == size || size == null )
			return;
		
		this.size = size;
		
		for ( Iterator itRow = rows.iterator(); itRow.hasNext(); )
		{
			TemporalLayerRow row = (TemporalLayerRow) itRow.next();
			row.rebuild();
		}
	}

	public final Dimension getSize() {
		return size;
	}

}

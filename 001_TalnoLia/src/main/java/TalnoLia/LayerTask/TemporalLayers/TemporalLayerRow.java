/*
 * Builds one row of the temporal panel for a LayerGroup. The title line holds a group chooser, a
 * checkbox per layer, a TimeModelSync checkbox, a LayerFrame toggle and, on the right, the group's
 * own controls. Below it sit a year combo, a calendar icon with a date label, and two spinners,
 * all from a TemporalLayerPanel built from the group's time model. The task calls buildComboBox on
 * every refresh so the chooser follows which groups are hidden. rebuild resizes the slider, and
 * showCalendarPopup places the date chooser next to calendarPanel.
 */
package TalnoLia.LayerTask.TemporalLayers;

import gov.nasa.worldwind.layers.Layer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import TalnoLia.LayerTask.LayerRowBase;
import TalnoLia.LayerTask.LayerTaskPanel;
import TalnoLia.utils.PopupWindow;
import app.resource.ResourceLocator;
import timescroll.TimeScrollModel;
import timescroll.TimeScrollView;

public final class TemporalLayerRow extends LayerRowBase {

	/**
	 * Package-private so the listeners in this package can reach the row's group and time control.
	 */
	LayerGroup group;
	TemporalLayerPanel timeControl;
	
	public TemporalLayerRow( LayerGroup group )
	{
		super();
		this.group = group;
		buildRow();
	}

	public final String getGroupName() {
		return group.getName();
	}

	public final LayerGroup getGroup() {
		return group;
	}
	
	/**
	 * Created once and refilled by buildComboBox, so the chooser keeps its place in the title
	 * line.
	 */
	JPanel comboPanel = new JPanel();
	JComboBox comboBox;
	JPanel calendarPanel;
	
	public final void buildComboBox()
	{
		
		// getInactiveGroups returns a fresh list, so adding to it leaves the task unchanged. This
		// row's visible group would otherwise be absent: with A shown here and B, C hidden, the
		// choices are B, C, A, with A selected.
		List list = TemporalLayerTask.getInstance().getInactiveGroups();
		list.add( group );
		
		comboBox = new JComboBox( list.toArray() );
		comboBox.setFont( LayerTaskPanel.labelFont );
		
		// The selection is set before the listener is added, so building the row does not fire
		// SelectedItemApplyListener.
		comboBox.setSelectedItem( group );
		comboBox.setOpaque( false );
		
		
		comboBox.setMaximumSize( new Dimension( 120, 24 ) );
		comboBox.setMinimumSize( new Dimension( 120, 24 ) );
		comboBox.setPreferredSize( new Dimension( 120, 24 ) );
		
		comboBox.addActionListener( new SelectedItemApplyListener( this ) );
		
		comboPanel.removeAll();
		comboPanel.add( comboBox );
	}
	
	/**
	 * Called from TemporalLayerTask.applySize after it stores the new size, so the size is set on
	 * that path.
	 */
	public final void rebuild()
	{
		Dimension size = TemporalLayerTask.getInstance().getSize();
		timeControl.setSliderSize( size );
	}
	
	private void buildRow()
	{
		List titles = new ArrayList();
		
		this.setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
		
		JPanel cardHolder = new JPanel();
		cardHolder.setLayout( new BoxLayout( cardHolder, BoxLayout.Y_AXIS) );
		
		JPanel cardPane = new JPanel();
		// The CardLayout holds just one card, keyed by the group name.
		cardPane.setLayout( new CardLayout() );

		
		
		TimeScrollModel model = group.getTimeRange();
		// The time control is built once from the group's model, so showing another group takes a
		// new row, as switchGroup does.
		timeControl = new TemporalLayerPanel(model.getStart().getTime(), model.getEnd().getTime(), model.getCurrent(), model.getTimeStep(), group );
		
		JPanel row = new JPanel();
		row.setLayout( new BoxLayout(row, BoxLayout.Y_AXIS) );

		JPanel titleLeft = new JPanel();
		titleLeft.setLayout( new BoxLayout(titleLeft, BoxLayout.X_AXIS) );
		
		buildComboBox();
		comboPanel.setOpaque( false );
		titleLeft.add( comboPanel );
		
		
		for ( Iterator iterLayer = group.getLayers().iterator(); iterLayer.hasNext(); )
    	{
			TimeScrollView layer = (TimeScrollView) iterLayer.next();
			
			// Each TimeScrollView is cast to Layer for the inherited checkbox builder; these views
			// come from the layer list, so they are layers.
			JCheckBox check = createLayerCheckBox( (Layer) layer );
			
			check.setOpaque( false );
			titleLeft.add( check );
    	}
		
		JCheckBox applyToAll = new JCheckBox( "TimeModelSync" );
		applyToAll.setFont( LayerTaskPanel.labelFont );
		applyToAll.setIcon( new ImageIcon( "../cwikience/resource/TalnoLia/uncheck_box.png" ) );
		applyToAll.setSelectedIcon( new ImageIcon( "../cwikience/resource/TalnoLia/check_box.png" ) );
		applyToAll.setOpaque( false );
		applyToAll.addActionListener( new ApplyToAllCheckListener( this ) );
		titleLeft.add( applyToAll );
		
		JToggleButton layerFrame = new JToggleButton( "LayerFrame" );
		// Starts selected, matching LayerFrameToggleListener's initial state of a visible dialog.
		layerFrame.setSelected( true );
		layerFrame.setFocusPainted( false );
		layerFrame.addActionListener( new LayerFrameToggleListener( this ) );

		titleLeft.add( layerFrame );
		
		titleLeft.add( Box.createHorizontalStrut( 5 ) );

		titleLeft.setOpaque( false );
	
		
		JPanel fullTitle = new JPanel( new BorderLayout() );

		fullTitle.setPreferredSize( new Dimension( 0, 36) );
		fullTitle.setMaximumSize( new Dimension( Integer.MAX_VALUE, 25 ) );

		
		// The group's layer panels go on the right (EAST) and the title controls on the left
		// (WEST).
		fullTitle.add( group.buildControlPanel(), BorderLayout.EAST );
		
		fullTitle.add( titleLeft, BorderLayout.WEST );

		fullTitle.setOpaque( false );
		row.add( fullTitle );
		

		JPanel bottom = new JPanel( new BorderLayout() );
		bottom.setOpaque( false );

		JPanel west = new JPanel();
		west.setOpaque( false );
	
		
		JComboBox year = timeControl.getYearCombo();
		JPanel yearPanel = new JPanel();
		yearPanel.setLayout( new BoxLayout( yearPanel, BoxLayout.Y_AXIS) );
		yearPanel.add( year );
		
		
		calendarPanel = new JPanel();
		calendarPanel.setOpaque( false );
		
		
		ImageIcon icon = new ImageIcon( ResourceLocator.getInstance().getBasePath() + "TalnoLia/calendar.png" );
		calendarPanel.add( new JLabel( icon ) );

		JLabel label = timeControl.getDateLabel();
		label.setFont( LayerTaskPanel.labelFont );
		
		calendarPanel.add( label );
		
		Dimension dimension = new Dimension( 100, 20 );
		label.setMinimumSize( dimension );
		label.setMaximumSize( dimension );
		label.setPreferredSize( dimension );
		
		calendarPanel.addMouseListener( new PanelClickListener( this ) );
		
		yearPanel.add( calendarPanel );
		
		
		west.add( yearPanel );
		
		// Only spinners 1 and 2 are added; index 0 is skipped, so the spinner array must hold at
		// least three entries.
		for ( int i = 1; i < 3 ; i++  )
		{
			west.add( timeControl.getSpinners()[i] );
		}
		
		bottom.add( west, BorderLayout.WEST );
		
		
		row.add( bottom );
		
		
		
		cardPane.add( row, group.getName() );
		
		
		titles.add( timeControl );
		cardHolder.add( cardPane );
		
		
		this.add( cardHolder );
		
		
		
	}
	
	// Shows the date picker in a popup at the clicked calendar panel; the cancel button closes it.
	static void showCalendarPopup( TemporalLayerRow row, MouseEvent event )
	{
		JPanel popupPanel = new JPanel();
		popupPanel.setBorder( BorderFactory.createEtchedBorder() );
		
		JPanel content = new JPanel();
		content.setLayout( new BoxLayout( content, BoxLayout.Y_AXIS ) );
		popupPanel.add( content );
		
		// The location may be null; the popup is then never created and the panel built below is
		// dropped.
		Point location = PopupWindow.getPopupLocation( row.calendarPanel, event );
		
		JPanel pickerRow = new JPanel();
		pickerRow.setLayout( new BoxLayout( pickerRow, BoxLayout.X_AXIS ) );
		pickerRow.add( row.timeControl.getCalendarChooser() );
		
		JButton cancel = new JButton( new ImageIcon( ResourceLocator.getInstance().getBasePath() + "TalnoLia/cancel.png" ) );
		Dimension dimension = new Dimension( 16, 16 );
		cancel.setOpaque( false );
		cancel.setBorderPainted( false );
		cancel.setMinimumSize( dimension );
		cancel.setMaximumSize( dimension );
		cancel.setPreferredSize( dimension );
		
		JPanel cancelPanel = new JPanel( new BorderLayout() );
		cancelPanel.add( cancel, BorderLayout.NORTH );
		pickerRow.add( cancelPanel );
		content.add( pickerRow );
		
		if ( location != null )
		{
			PopupWindow popup = PopupWindow.createPopup( row, popupPanel, location );
			// The cancel button is wired only when a popup exists; DialogCloseListener closes that
			// popup.
			cancel.addActionListener( new DialogCloseListener( row, popup ) );
		}
	}

}

/*
 * Builds the application ribbon. launch sets the temporal settings context, refills the layer
 * panel and wraps its root panel in a Layers band. It also builds a Views band. Its buttons
 * rebuild the frame with one, two or four views, or open statistics for the selected view's first
 * gridded pressure layer. Only the first launch attaches the ribbon resize listener; each later
 * launch removes the old tasks and adds fresh ones.
 */
package TalnoLia.LayerTask;

import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

import graticule.GriddedPressureLayer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

import RalviRex.MainFrame;
import TalnoLia.utils.LayersBand;
import app.config.IniConfig;
import app.statistics.StatisticsController;

/**
 * Starts the ribbon: the layer panel, filled with the given layers, in a LayersBand that is band 0
 * of task 0, and a second task with plain buttons for the number of views and the sector
 * statistics. A new launch after MainFrame.rebuildContent replaces both tasks.
 */
public final class LayerTaskLauncher {

	private final JRibbon ribbon;
	private final LayerTaskPanel layerPanel;
	private final LayerList layers;
	private final MainFrame frame;

	public LayerTaskLauncher( JRibbon ribbon, LayerTaskPanel layerPanel, LayerList layers, MainFrame frame )
	{
		this.ribbon = ribbon;
		this.layerPanel = layerPanel;
		this.layers = layers;
		this.frame = frame;
	}

	public final void launch()
	{
		TemporalSettings.setContext( IniConfig.getInstance() );
		layerPanel.updateLayers( layers );

		// The layer panel fills the band, which is as wide as the panel asks and never collapsed, so
		// onRibbonResized always finds the band's control panel.
		LayersBand layersBand = new LayersBand( "Layers", null );
		layersBand.getControlPanel().setLayout( new BorderLayout() );
		layersBand.getControlPanel().add( layerPanel.getRootPanel() );
		// getPreferredWidth is asked each time the ribbon lays the band out. The band therefore
		// follows the panel's current preferred width rather than a fixed size.
		layersBand.setResizePolicies( Arrays.<RibbonBandResizePolicy>asList( new RibbonBandResizePolicy() {
			public int getPreferredWidth( int availableHeight, int gap )
			{
				return layerPanel.getRootPanel().getPreferredSize().width;
			}

			public void install( int availableHeight, int gap )
			{
			}
		} ) );

		JRibbonBand viewBand = new JRibbonBand( "Views", null );
		// count is final, so each anonymous listener captures its own value. 1 gets the singular
		// label, while 2 and 4 get "views".
		for ( final int count : new int[] { 1, 2, 4 } )
		{
			JCommandButton button = new JCommandButton( count + ( count == 1 ? " view" : " views" ), new EmptyResizableIcon( 16 ) );
			button.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e )
				{
					frame.rebuildContent( count );
				}
			} );
			viewBand.addCommandButton( button, RibbonElementPriority.MEDIUM );
		}
		JCommandButton statistics = new JCommandButton( "Statistics", new EmptyResizableIcon( 16 ) );
		statistics.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e )
			{
				// Only the first GriddedPressureLayer of the selected view is used. If the view
				// has none, the click does nothing.
				for ( Layer layer : frame.getContentPanel().getSelectedView().getModel().getLayers() )
				{
					if ( layer instanceof GriddedPressureLayer )
					{
						GriddedPressureLayer pressure = (GriddedPressureLayer) layer;
						// The controller gets the frame, the layer, its title and the model's
						// current value. The created object is not kept here.
						new StatisticsController( frame, pressure, pressure.getTitle(), pressure.getModel().getCurrent() );
						return;
					}
				}
			}
		} );
		viewBand.addCommandButton( statistics, RibbonElementPriority.MEDIUM );

		// Zero tasks means this is the first launch, so the resize listener is added just once and
		// repeated launches do not stack listeners. Later launches clear the old tasks instead,
		// and the one listener keeps calling the same layerPanel.
		if ( ribbon.getTaskCount() == 0 )
		{
			ribbon.addComponentListener( new ComponentAdapter() {
				public void componentResized( ComponentEvent e )
				{
					layerPanel.onRibbonResized( ribbon );
				}
			} );
		}
		else
		{
			ribbon.removeAllTasks();
		}
		// Layers is added before Views, so the layer band is in task 0.
		ribbon.addTask( new RibbonTask( "Layers", layersBand ) );
		ribbon.addTask( new RibbonTask( "Views", viewBand ) );
	}
}

package TalnoLia.LayerTask;

import gov.nasa.worldwind.layers.LayerList;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One kind of layer view that LayerTaskPanel can show: its layers in scrollPane and its buttons in
 * controlPanel. By default the layers handed over go to initialize and a new size to resize.
 */
public abstract class LayerTaskBase {

	protected JScrollPane scrollPane = new JScrollPane();

	protected JPanel controlPanel = new JPanel();

	public abstract String getName();

	public void initialize( LayerList layers )
	{
	}

	public void dispose()
	{
	}

	public void resize( Dimension size )
	{
	}

	public void updateLayers( LayerList layers )
	{
		initialize( layers );
	}

	public void rebuild()
	{
	}

	public void applySize( Dimension size )
	{
		resize( size );
	}

	public final JScrollPane getScrollPane()
	{
		return scrollPane;
	}

	public final JPanel getControlPanel()
	{
		return controlPanel;
	}
}

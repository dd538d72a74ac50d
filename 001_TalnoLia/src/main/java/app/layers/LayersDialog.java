/*
 * A floating, always-on-top dialog with three icon tabs: default layers, temporal layers and
 * favourites. Each tab holds a scrolling vertical box panel. The favourite listeners move LayerRow
 * instances between the default and favourites panels through the public panel fields. The window
 * starts at 0.75 opacity through com.sun.awt.AWTUtilities, which is found by reflection, and
 * OpacityMouseListener changes the opacity as the pointer moves. The constructor records itself as
 * the shared instance and shows the dialog.
 */
package app.layers;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import app.resource.ResourceLocator;

public final class LayersDialog extends JDialog
{
	public JPanel defaultLayersPanel;                   
	private JPanel temporalLayersPanel;
	public JPanel favouritesPanel;
	
	private JScrollPane defaultLayersScroll;       
	private JScrollPane temporalLayersScroll;
	private JScrollPane favouritesScroll;     
	private static LayersDialog instance;

	public LayersDialog()
	{
		setTitle("Layers");
		// Set first, so getInstance returns this dialog from now on; constructing another dialog
		// directly replaces it.
		instance = this;

		defaultLayersPanel = new JPanel();
		defaultLayersPanel.setLayout(new BoxLayout(defaultLayersPanel, BoxLayout.PAGE_AXIS));
		defaultLayersScroll = new JScrollPane(defaultLayersPanel);
		defaultLayersScroll.setBorder(BorderFactory.createEmptyBorder());

		temporalLayersPanel = new JPanel();
		temporalLayersPanel.setLayout(new BoxLayout(temporalLayersPanel, BoxLayout.PAGE_AXIS));
		temporalLayersScroll = new JScrollPane(temporalLayersPanel);
		temporalLayersScroll.setBorder(BorderFactory.createEmptyBorder());
		
		favouritesPanel = new JPanel();
		favouritesPanel.setLayout(new BoxLayout(favouritesPanel, BoxLayout.PAGE_AXIS));
		favouritesScroll = new JScrollPane(favouritesPanel);
		favouritesScroll.setBorder(BorderFactory.createEmptyBorder());

		JTabbedPane tabs = new JTabbedPane();
		tabs.setBorder(BorderFactory.createEmptyBorder());
		tabs.addTab("", new ImageIcon(ResourceLocator.getInstance().getBasePath() + "LayersFrame/default.png"), defaultLayersScroll, "DefaultLayers");
		tabs.addTab("", new ImageIcon(ResourceLocator.getInstance().getBasePath() + "LayersFrame/temporal.png"), temporalLayersScroll, "TemporalLayers");
		tabs.addTab("", new ImageIcon(ResourceLocator.getInstance().getBasePath() + "LayersFrame/star.png"), favouritesScroll, "FavouriteLayers");
		defaultLayersScroll.addMouseListener(new OpacityMouseListener(this));

		add(tabs);

		setAlwaysOnTop(true);
		
		try // partly transparent until the mouse is over it
		{
			// Found by reflection, so a runtime without this class only prints a stack trace and
			// the window keeps its normal opacity.
			Class<?> awtUtilitiesClass = Class.forName("com.sun.awt.AWTUtilities");
			Method mSetWindowOpacity = awtUtilitiesClass.getMethod("setWindowOpacity", Window.class, float.class);
			mSetWindowOpacity.invoke(null, this, 0.75f);
		}
		catch (NoSuchMethodException e) { e.printStackTrace(); }
		catch (SecurityException e) { e.printStackTrace(); }
		catch (ClassNotFoundException e) { e.printStackTrace(); }
		catch (IllegalAccessException e) { e.printStackTrace(); }
		catch (IllegalArgumentException e) { e.printStackTrace(); }
		catch (InvocationTargetException e) { e.printStackTrace(); }

		setSize(220, 400);
		setVisible(true);
	}

	public static LayersDialog getInstance()
	{
		// Creates the dialog on first use; the constructor stores the new instance, so later calls
		// reuse it.
		if(instance != null)
			return instance;
		
		return new LayersDialog();
	}
}

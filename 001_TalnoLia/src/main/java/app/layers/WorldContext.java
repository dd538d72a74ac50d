/*
 * Builds one globe window and its model. It loads the shared options, sets up log4j and the HTTP
 * proxy system properties from them, and gives the options to the time data client. It then fills
 * a BasicModel with the application's layers. Option errors are caught and printed, so
 * construction goes on with whatever options loaded. The pressure layer gets its own time scroll
 * model and is linked to the isoline layer; each track layer gets a separate model.
 */
package app.layers;

import graticule.DefaultLayer;
import graticule.GriddedPressureLayer;
import graticule.IsolineLayer;
import cyclone.CycloneTrackLayer;
import cyclone2.IbTracksLayer;
import timescroll.TimeScrollModel;

import app.annotation.SwingAnnotationLayer;
import app.layers.temperature.TemperatureLayer;
import app.config.IniConfig;
import app.net.proxy.ProxySetting;
import app.net.proxy.ProxyType;
import chronos.client.ChronosClient;
import TalnoLia.LayerTask.LayerTaskPanel;

import gov.nasa.worldwind.BasicModel;
import gov.nasa.worldwind.awt.WorldWindowGLJPanel;
import gov.nasa.worldwind.render.markers.BasicMarkerShape;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.log4j.PropertyConfigurator;

public class WorldContext
{
	private IniConfig options = null;
	private WorldWindowGLJPanel view;
	private BasicModel model = null;

	public WorldContext()
	{
		try
		{
			options = IniConfig.getInstance();                              // load options
			boolean logConfigFound = true;
			// A missing logging option is logged and skipped, so log4j stays unconfigured but the
			// proxy setup still runs.
			try																	// configure logger
			{
				options.requireOptions(LoggingOption.LOG, LogFileOption.values());
			}
			catch (Exception ex)
			{
				Logger.getLogger(WorldContext.class.getName()).log(Level.SEVERE, "Properties file for WWModel does not cointain path to log4j conf file", ex);
				logConfigFound = false;
			}
			
			if (logConfigFound)
				PropertyConfigurator.configure(options.getString(LoggingOption.LOG, LogFileOption.LOG_FILE));
			
			// Unlike the logging check, a missing proxy option throws to the outer catch and skips
			// the proxy switch.
			options.requireOptions(ProxyType.PROXY, ProxySetting.values());	// set proxy according to options parameters
			// A value of 0 leaves networking unchanged, 1 turns on Java's use of system proxies,
			// and 2 copies the HTTP proxy settings from the options. Any other value throws, and
			// the outer catch only prints it. These are JVM-wide properties, so each new context
			// sets them again.
			switch (options.getInt(ProxyType.PROXY, ProxySetting.PROXY_USE))// use proxy only if required by user
			{
			case 0:							// proxy not needed
				break;
			case 1:							// use default proxy
				System.setProperty("java.net.useSystemProxies", "true");
				break;
			case 2:							// use user defined proxy
				System.setProperty("http.proxyHost", options.getString(ProxyType.PROXY, ProxySetting.PROXY_HOST));
				System.setProperty("http.proxyPort", options.getString(ProxyType.PROXY, ProxySetting.PROXY_PORT));
				System.setProperty("http.proxyUser", options.getString(ProxyType.PROXY, ProxySetting.PROXY_USER));
				System.setProperty("http.proxyPassword", options.getString(ProxyType.PROXY, ProxySetting.PROXY_PASSWORD));
				System.setProperty("http.nonProxyHosts", options.getString(ProxyType.PROXY, ProxySetting.PROXY_IGNORE));
				break;
			default:
				throw new IllegalArgumentException("Parameter PROXY_USE should be " +
						"range [0..2] in options file (User error)");
			}
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Runs even when loading the options failed, in which case options is still null.
		ChronosClient.setConfigProvider(options);                                 // configure source of time data

		view = new WorldWindowGLJPanel();
		model = new BasicModel();						    // create model

		// If either name is absent from the default model, getLayerByName returns null and this
		// line throws.
		model.getLayers().getLayerByName("World Map").setEnabled(false);        // disable two esthetic layers
		model.getLayers().getLayerByName("Compass").setEnabled(false);
		view.setModel(model);							    // associate with view

		SwingAnnotationLayer layer = new SwingAnnotationLayer(view);
		model.getLayers().add(layer);

		// Index 0 puts the temperature layer first in the list, so it is drawn beneath the other
		// layers.
		model.getLayers().add(0, new TemperatureLayer());

		IsolineLayer isoLayer = new IsolineLayer();                                       // create isoline layer
		model.getLayers().add(isoLayer);

		// Only the pressure layer uses this model; the ibtLayer and trackLayer below each get a
		// separate TimeScrollModel.
		TimeScrollModel tmodel = new TimeScrollModel(                                   // create general scroll model for time layers
				options, 2002, 0, 1, 0, 2004, 0, 1, 0, 6);

		GriddedPressureLayer pressureLayer = new GriddedPressureLayer(
				options,
				BasicMarkerShape.SPHERE,
				tmodel,
				"Pressure Gridded Layer");

		model.getLayers().add(pressureLayer);									    // add pressure layer and let both interact
		pressureLayer.setIsolineLayer(isoLayer);

		model.getLayers().add(new DefaultLayer());

		IbTracksLayer ibtLayer = new IbTracksLayer();
		ibtLayer.setTimeSource(new TimeScrollModel(options,2002, 0, 1, 0, 2003, 0, 1, 0, 6));
		model.getLayers().add(ibtLayer);

		CycloneTrackLayer trackLayer = new CycloneTrackLayer();                                  // cyclone layer
		trackLayer.setModel(new TimeScrollModel(options, 2002, 0, 1, 0, 2003, 0, 1, 0, 6));
		model.getLayers().add(trackLayer);
	}

	/**
	 * Returns the panel created in the constructor, which ViewPanel places in its centre.
	 */
	public final WorldWindowGLJPanel getView()
	{
		return view;
	}

	public final IniConfig getOptions()
	{
		return options;
	}

	/**
	 * The layer panel the ribbon shows; one panel serves every view.
	 */
	public final LayerTaskPanel getLayerPanel()
	{
		return LayerTaskPanel.getInstance();
	}
}

/*
 * Builds a non-pickable layer that, when constructed, registers a TemperatureSurfaceHandler for
 * itself with the ChronosClient singleton and sends one fixed query. The handler later adds the
 * resulting surface to this layer.
 */
package app.layers.temperature;

import chronos.client.ChronosClient;
import chronos.client.QueryBuilder;

import aldeDor.transfering.StringWrapper;

import gov.nasa.worldwind.layers.RenderableLayer;

import java.util.Calendar;

import org.apache.commons.jexl2.JexlEngine;

public final class TemperatureLayer extends RenderableLayer {

	/**
	 * Shared with the handler, which compiles each response's script with it.
	 */
	JexlEngine engine = new JexlEngine();

	public TemperatureLayer() {
		this.setPickEnabled(false);
		
		// Prepare query
		Calendar c = Calendar.getInstance();
		c.set(2003, 0, 1);
		QueryBuilder.buildQuery("hdf", c);

		// Get singleton instance
		final ChronosClient client = ChronosClient.getInstance(new TemperatureSurfaceHandler(this));

		client.sendQuery(new StringWrapper(
				"SELECT DATA FROM hdf WHERE TIME = 01.02.2003 18:00"));
	}

	@Override
	public final String getName() {
		return "Temperature";
	}
}

/*
 * Turns a query response into a globe-wide colored surface on the owning layer. Each 16-bit sample
 * in the response buffer is bound as "value" for the JEXL script sent with the response, which is
 * compiled by the layer's shared engine. Each result is mapped to a color and becomes one grid
 * point of a 360 by 181 ShadedAnalyticSurface.
 */
package app.layers.temperature;

import chronos.client.ChronosListener;

import aldeDor.transfering.ResponseWrapper;

import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwindx.examples.analytics.AnalyticSurfaceAttributes;
import gov.nasa.worldwind.geom.Sector;

import TalnoLia.LayerTask.TemporalSettings;

import java.awt.Color;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.MapContext;
import org.apache.mina.core.buffer.IoBuffer;

public final class TemperatureSurfaceHandler implements ChronosListener {

	private TemperatureLayer layer;

	public TemperatureSurfaceHandler(final TemperatureLayer layer) {
		this.layer = layer;
	}

	@Override
	public final void onResponse(ResponseWrapper response,
			String request) {
		
		// Two bytes per sample, so a 130320-byte buffer gives 65160 points, one for each cell of
		// the 360 by 181 grid.
		int points = response.getBuf().length / 2;

		// Derived from the number of 16-bit samples; only printed
		final float x = (float) ((180 + Math.sqrt(180L * 180L + 2L * 180L * 180L * points)) / points);
		System.out.println(x);
		
		// Wrap received data
		final ShortBuffer intBuf = IoBuffer.wrap(response.getBuf()).asShortBuffer();
		double[] chartSeries = new double[intBuf.remaining()];
		Expression expr = layer.engine.createExpression(response.getScript());

		// Evaluate expression on received data
		JexlContext jc = new MapContext();
		int index = 0;
		while (intBuf.hasRemaining()) {
			short tempKelvin = intBuf.get();
			jc.set("value", tempKelvin);
			// The cast requires the script to produce a Double; any other result type throws
			// ClassCastException.
			chartSeries[index++] = (Double) expr.evaluate(jc);
		}

		ShadedAnalyticSurface surface = new ShadedAnalyticSurface();
		surface.setSector(Sector.fromDegrees(-90d, 90d, -180d, 180d));
		surface.setAltitudeMode(WorldWind.CLAMP_TO_GROUND);
		surface.setDimensions(360, 181);
		surface.setClientLayer(layer);
		layer.addRenderable(surface);

		final List<ShadedAnalyticSurface.GridPointAttributes> list = new ArrayList<ShadedAnalyticSurface.GridPointAttributes>();

		for (int i = 0; i < chartSeries.length; i++) {
			// The int cast truncates fractional results before the color lookup.
			Color c = TemporalSettings.getInstance().colorAt(50f, 350f, (int)chartSeries[i]);
			list.add(ShadedAnalyticSurface.createGridPointAttributes(20.0, c));
		}
		
		surface.setDimensions(360, 181);
		surface.setValues(list);

		AnalyticSurfaceAttributes attributes = new AnalyticSurfaceAttributes();
		attributes.setDrawShadow(false);
		attributes.setDrawOutline(false);
		attributes.setInteriorOpacity(0.6);
		attributes.setOutlineWidth(3);
		surface.setSurfaceAttributes(attributes);
	}
}

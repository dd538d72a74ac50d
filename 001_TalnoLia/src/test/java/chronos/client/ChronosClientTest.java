package chronos.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aldeDor.transfering.StringWrapper;
import app.config.IniConfig;
import app.layers.temperature.ShadedAnalyticSurface;
import app.layers.temperature.TemperatureLayer;
import graticule.GridResponseHandler;
import graticule.GriddedPressureLayer;
import graticule.IsolineLayer;
import graticule.ObjectCache;
import graticule.ValueGrid;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.render.markers.Marker;
import gov.nasa.worldwindx.examples.analytics.AnalyticSurface.GridPointAttributes;
import stubs.servers.ChronosGate;
import TalnoLia.LayerTask.TemporalSettings;
import timescroll.TimeScrollModel;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChronosClientTest {

	private static NioSocketAcceptor gate;
	private static IniConfig config;

	@BeforeClass
	public static void startGate() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		gate = ChronosGate.start("127.0.0.1", port);
		// the program's settings, with the gate on the stand-in's port
		File ini = File.createTempFile("chronos", ".ini");
		ini.deleteOnExit();
		String settings = new String(Files.readAllBytes(Paths.get("settings.ini")), StandardCharsets.UTF_8);
		Files.write(ini.toPath(), settings.replaceAll("(?m)^GATE_PORT\\s*=.*$", "GATE_PORT = " + port).getBytes(StandardCharsets.UTF_8));
		config = IniConfig.load(ini.getPath());
		ChronosClient.setConfigProvider(config);
		TemporalSettings.setContext(config);
	}

	@AfterClass
	public static void stopGate() {
		gate.dispose();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void pressureAnswerFillsTheGridInPlaceAndTheCache() throws Exception {
		// as WorldContext builds the layer and GriddedPressureLayer.loadGrid asks for its time
		TimeScrollModel model = new TimeScrollModel(config, 2002, 0, 1, 0, 2004, 0, 1, 0, 6);
		GriddedPressureLayer layer = new GriddedPressureLayer(config, "gov.nasa.worldwind.render.markers.Sphere", model, "Pressure");
		layer.setIsolineLayer(new IsolineLayer());
		List markers = new ArrayList(Arrays.asList(Position.fromDegrees(45, 10, 0), Position.fromDegrees(-30, -120, 0)));
		String query = QueryBuilder.buildQuery("r2.pressure.msl", model.getCurrent());
		ChronosClient.getInstance(new GridResponseHandler(layer, markers)).sendQuery(new StringWrapper(query));
		// the layer asks the gate only for a time that the cache does not hold
		waitFor(() -> new ObjectCache("default").contains(query));

		// a marker for each position, turned by the heading the layer gives it: its size
		int count = 0;
		for (Marker marker : layer.getMarkers()) {
			assertEquals(marker.getAttributes().getMarkerPixels(), marker.getHeading().degrees, 1e-9);
			count++;
		}
		assertEquals(markers.size(), count);

		ValueGrid grid = layer.getGridData();
		// the query names the whole hour in the model's zone (GMT), as the gate reads it
		double hours = model.getCurrent().getTimeInMillis() / 3600000;
		for (double lat = -90; lat <= 90; lat += 2.5) {
			for (double lon = -180; lon < 180; lon += 2.5) {
				assertEquals(lat + "," + lon, ChronosGate.pressure(lat, lon, hours), grid.getValue(lat, lon), 0.5);
			}
		}
	}

	@Test
	public void temperatureAnswerColoursTheSurfaceFromTheNorthWestCorner() throws Exception {
		// the layer asks for 01.02.2003 18:00 itself
		TemperatureLayer layer = new TemperatureLayer();
		// the handler adds the surface first and gives it its values after
		waitFor(() -> layer.getRenderables().iterator().hasNext()
				&& ((ShadedAnalyticSurface) layer.getRenderables().iterator().next()).getValues() instanceof List
				&& ((List) ((ShadedAnalyticSurface) layer.getRenderables().iterator().next()).getValues()).size() > 0);
		List<GridPointAttributes> values = (List<GridPointAttributes>) ((ShadedAnalyticSurface) layer.getRenderables().iterator().next()).getValues();
		assertEquals(360 * 181, values.size());

		Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		time.clear();
		time.set(2003, Calendar.FEBRUARY, 1, 18, 0);
		double hours = time.getTimeInMillis() / 3600000.0;
		for (int i = 0; i < values.size(); i++) {
			// the gate's 16-bit sample in hundredths of a degree, turned into Kelvin by its script
			short sample = (short) Math.round((ChronosGate.temperature(90 - i / 360, -180 + i % 360, hours) - 273.15) * 100);
			assertEquals(TemporalSettings.getInstance().colorAt(50f, 350f, (int) (sample * 0.01 + 273.15)), values.get(i).getColor());
		}
	}
}

package stubs.servers;

import aldeDor.ErrorEnums;
import aldeDor.TypeEnums;
import aldeDor.codecs.CodecFactory;
import aldeDor.transfering.ErrorWrapper;
import aldeDor.transfering.ResponseWrapper;
import aldeDor.transfering.StringWrapper;
import aldeDor.transfering.Transfering;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Stand-in for the Chronos data gate: answers the client's "SELECT DATA FROM <table> WHERE TIME =
 * dd.MM.yyyy HH:mm" queries over MINA with the project's codecs. The values are SYNTHETIC,
 * computed from the table, the grid position and the queried time; they are no measurements.
 * Each answer is a global grid of 16-bit samples, rows from 90N southwards, with the JEXL script
 * that turns a sample into a Double. Start: main [port], default port 9001 on 127.0.0.1.
 */
public final class ChronosGate extends IoHandlerAdapter {

	private static final Pattern QUERY = Pattern.compile("SELECT DATA FROM (\\S+) WHERE TIME = (\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d)");

	public static NioSocketAcceptor start(String host, int port) throws IOException {
		NioSocketAcceptor acceptor = new NioSocketAcceptor();
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(CodecFactory.getInstance()));
		acceptor.setHandler(new ChronosGate());
		acceptor.bind(new InetSocketAddress(host, port));
		return acceptor;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9001;
		start("127.0.0.1", port);
		System.out.println("Chronos gate stand-in listening on 127.0.0.1:" + port);
	}

	@Override
	public void messageReceived(IoSession session, Object message) {
		session.write(answer(message));
	}

	static Transfering answer(Object message) {
		String query = message instanceof StringWrapper ? String.valueOf(((StringWrapper) message).getStr()) : String.valueOf(message);
		Matcher m = QUERY.matcher(query.trim());
		double hours;
		try {
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			format.setLenient(false);
			hours = m.matches() ? format.parse(m.group(2)).getTime() / 3600000.0 : Double.NaN;
		} catch (ParseException e) {
			hours = Double.NaN;
		}
		if (Double.isNaN(hours)) {
			return new ErrorWrapper(ErrorEnums.InvalidQuery, query);
		}
		if (m.group(1).equals("hdf")) {
			// 1 degree air temperature in Kelvin, columns from 180W eastwards
			return grid(true, 1f, -180, hours, "value * 0.01 + 273.15");
		}
		if (m.group(1).equals("r2.pressure.msl")) {
			// 2.5 degree sea-level pressure in Pa, columns from 0E eastwards
			return grid(false, 2.5f, 0, hours, "value + 100000.0");
		}
		return new ErrorWrapper(ErrorEnums.WorkerNotFound, m.group(1));
	}

	private static ResponseWrapper grid(boolean temperature, float resolution, double firstLon, double hours, String script) {
		int rows = (int) (180 / resolution) + 1;
		int columns = (int) (360 / resolution);
		ByteBuffer buf = ByteBuffer.allocate(rows * columns * 2);
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				double lat = 90 - row * resolution;
				double lon = firstLon + column * resolution;
				buf.putShort((short) Math.round(temperature ? (temperature(lat, lon, hours) - 273.15) * 100 : pressure(lat, lon, hours) - 100000));
			}
		}
		ResponseWrapper response = new ResponseWrapper(buf.array(), 0);
		response.setScript(script);
		response.setType(TypeEnums.SHORT);
		response.setResolution(resolution);
		return response;
	}

	/**
	 * Temperature in Kelvin at a latitude and longitude in degrees, hours after 1970-01-01 00:00
	 * GMT: warm tropics, cold poles, a seasonal swing between the hemispheres and a daily wave.
	 */
	public static double temperature(double latitude, double longitude, double hours) {
		double lat = Math.toRadians(latitude);
		return 250 + 50 * Math.cos(lat) - 15 * Math.sin(lat) * Math.cos(2 * Math.PI * hours / 8766)
				+ 4 * Math.cos(lat) * Math.cos(Math.toRadians(longitude) + 2 * Math.PI * hours / 24);
	}

	/**
	 * Sea-level pressure in Pa, arguments as for temperature: highs and lows in cells of 60
	 * degrees of longitude, drifting eastwards 5 degrees a day, and higher in the north.
	 */
	public static double pressure(double latitude, double longitude, double hours) {
		double s = Math.sin(Math.toRadians(2 * latitude));
		return 101300 + 2000 * s * s * Math.sin(Math.toRadians(3 * (longitude - 5 * hours / 24)))
				- 500 * Math.cos(Math.toRadians(2 * latitude)) + 400 * Math.sin(Math.toRadians(latitude));
	}
}

/*
 * Round-trips each message type through CodecFactory's encoder and decoder on a MINA
 * ProtocolCodecSession, which queues codec output in memory. Decoded messages are compared with
 * the originals by class and then by toString or field by field. A layer list is decoded only
 * while it holds plain names and numbers. The last test feeds one encoded message in two pieces
 * and checks that the session's decoder holds the first piece until the message is whole.
 */
package aldeDor.codecs;

import static org.junit.Assert.*;

import aldeDor.ErrorEnums;
import aldeDor.TypeEnums;
import aldeDor.transfering.*;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import metadata.MetadataTable;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.junit.Test;

public class CodecFactoryTest {

	/**
	 * JUnit builds a new instance for each test, so each test has its own session. getDecoder
	 * keeps one decoder per session, so every decode within a test goes through the same decoder.
	 */
	private final ProtocolCodecSession session = new ProtocolCodecSession();

	private IoBuffer encode(Transfering message) throws Exception {
		CodecFactory.getInstance().getEncoder(session).encode(session, message, session.getEncoderOutput());
		// The encoder writes one buffer for the message, which poll takes off the queue.
		return (IoBuffer) session.getEncoderOutputQueue().poll();
	}

	private Object roundTrip(Transfering message) throws Exception {
		CodecFactory.getInstance().getDecoder(session).decode(session, encode(message), session.getDecoderOutput());
		// poll gives null if the decoder has not produced a message.
		Object decoded = session.getDecoderOutputQueue().poll();
		// The exact class must come back, not just some message type.
		assertEquals(message.getClass(), decoded.getClass());
		return decoded;
	}

	@Test
	public void messagesDescribedByToStringComeBackEqual() throws Exception {
		// The empty collection checks the case with no items.
		Transfering[] messages = { new StringWrapper("SELECT DATA FROM hdf WHERE TIME = 01.01.2010 00:00"),
				new ErrorWrapper(ErrorEnums.InvalidQuery, "bad query"),
				new DataInfo("r2.pressure.msl", new Date(1000L), new Date(86400000L), 4096L),
				new DataInfoCollection(Arrays.asList(new DataInfo("hdf", 2010, 10L), new DataInfo("hdf", 2011, 20L))),
				new DataInfoCollection() };
		for (Transfering message : messages) {
			assertEquals(message.toString(), roundTrip(message).toString());
		}
	}

	@Test
	public void decodedCollectionWithAnItemRemovedIsSentAgain() throws Exception {
		DataInfoCollection back = (DataInfoCollection) roundTrip(
				new DataInfoCollection(Arrays.asList(new DataInfo("hdf", 2010, 10L), new DataInfo("r2", 2011, 20L))));
		// Removing an item from a decoded collection and encoding it again must carry the removal
		// through.
		back.remove(0);
		assertEquals(back.toString(), roundTrip(back).toString());
	}

	@Test
	public void requestsComeBackWithTheirFields() throws Exception {
		DataRequest data = new DataRequest(7, new Date(123456789L));
		data.setSessionID(42L);
		DataRequest dataBack = (DataRequest) roundTrip(data);
		assertEquals(7, dataBack.getDataNameId());
		assertEquals(data.getDate(), dataBack.getDate());
		assertEquals(42L, dataBack.getSessionID());

		MetaDataRequest meta = new MetaDataRequest(3, new Date(987654321L));
		// A negative session ID must also survive the round trip.
		meta.setSessionID(-5L);
		MetaDataRequest metaBack = (MetaDataRequest) roundTrip(meta);
		assertEquals(3, metaBack.getDataNameId());
		assertEquals(meta.getDate(), metaBack.getDate());
		assertEquals(-5L, metaBack.getSessionID());
	}

	@Test
	public void responseKeepsSamplesScriptAndResolution() throws Exception {
		// The bytes include -2, so a signed byte must come back unchanged. The 99 passed here is
		// checked later as the session id.
		ResponseWrapper response = new ResponseWrapper(new byte[] { 1, -2, 3, 4 }, 99L);
		response.setScript("value * 0.01");
		response.setType(TypeEnums.SHORT);
		response.setResolution(2.5f);
		ResponseWrapper back = (ResponseWrapper) roundTrip(response);
		assertArrayEquals(response.getBuf(), back.getBuf());
		assertEquals("value * 0.01", back.getScript());
		assertEquals(TypeEnums.SHORT, back.getType());
		assertEquals(2.5f, back.getResolution(), 0f);
		assertEquals(99L, back.getSessionId());
	}

	@Test
	public void metadataAndLayerListComeBack() throws Exception {
		MetadataTable table = new MetadataTable();
		table.put("units", "hPa");
		table.put("source", "reanalysis");
		MetaDataWrapper meta = new MetaDataWrapper(table);
		meta.setSessionID(11L);
		MetaDataWrapper metaBack = (MetaDataWrapper) roundTrip(meta);
		assertEquals(table, metaBack.getMetaData());
		assertEquals(11L, metaBack.getSessionID());

		LinkedHashMap<String, Object> layers = new LinkedHashMap<String, Object>();
		layers.put("Temperature", "hdf");
		layers.put("Pressure", 144);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The layer map travels as Java-serialized bytes inside the wrapper.
		new ObjectOutputStream(bytes).writeObject(layers);
		assertEquals(layers, ((LayerListWrapper) roundTrip(new LayerListWrapper(bytes.toByteArray()))).getLayerList());

		// only the map with names and numbers is read from the peer's bytes
		layers.put("Isolines", new java.io.File("levels.txt"));
		bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(layers);
		// One File in the map makes the whole list decode as null, not as a partial map.
		assertNull(((LayerListWrapper) roundTrip(new LayerListWrapper(bytes.toByteArray()))).getLayerList());
	}

	@Test
	public void messageSplitOverTwoBuffersIsDecodedOnceComplete() throws Exception {
		IoBuffer whole = encode(new StringWrapper("hi"));
		// Copies the encoded bytes so that each split can wrap its own two slices.
		byte[] bytes = new byte[whole.remaining()];
		whole.get(bytes);
		// a socket session fragments its stream; the decoder keeps the part it cannot read yet
		session.setTransportMetadata(new DefaultTransportMetadata("mina", "socket", false, true,
				InetSocketAddress.class, IoSessionConfig.class, Object.class));
		// split after the type-and-size prefix, inside the header, and 2 bytes before the end
		for (int split : new int[] { 5, 7, bytes.length - 2 }) {
			// the codec filter asks the factory for the session's decoder with every buffer
			CodecFactory.getInstance().getDecoder(session).decode(session, IoBuffer.wrap(bytes, 0, split), session.getDecoderOutput());
			// Nothing comes out while only part of the message has arrived, whether the split
			// falls after 5 bytes, after 7 or 2 bytes from the end.
			assertTrue(session.getDecoderOutputQueue().isEmpty());
			CodecFactory.getInstance().getDecoder(session).decode(session, IoBuffer.wrap(bytes, split, bytes.length - split), session.getDecoderOutput());
			assertEquals("split after " + split, "hi", ((StringWrapper) session.getDecoderOutputQueue().poll()).getStr());
			// Exactly one message comes out, so the held part is not decoded a second time.
			assertTrue(session.getDecoderOutputQueue().isEmpty());
		}
	}
}

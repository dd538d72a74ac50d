/*
 * Carries a Java-serialized map as raw bytes: the header is the byte count and the body is the
 * bytes themselves. On receipt, getHeader stores the count and getMe reads that many bytes.
 * getLayerList then deserializes them, through a class filter, into an ordered map of names to
 * values.
 */
package aldeDor.transfering;

import aldeDor.TransferingEnums;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.LinkedHashMap;

import org.apache.mina.core.buffer.IoBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LayerListWrapper implements Transfering {
	
	private static final Logger LOG = LoggerFactory.getLogger("LayerListWrapper");
	//the bytes come from the peer: only the map and java.lang values (names, numbers) are read
	private static final ObjectInputFilter LAYER_LIST_FILTER =
			ObjectInputFilter.Config.createFilter("java.util.LinkedHashMap;java.util.HashMap;java.util.Map$Entry;java.lang.*;!*");

	/**
	 * Serialized map bytes, held unchanged between the buffer and getLayerList.
	 */
	private byte[] serialized;
	/**
	 * Byte count of the body. It is set from the array when the object is built for sending, and
	 * from the header when received.
	 */
	private int size;
	private TransferingEnums enumeric = TransferingEnums.LayerListWrapper;
	
	public LayerListWrapper() {
		
	}

	public LayerListWrapper(byte[] serialized) {
		super();
		this.serialized = serialized;
		this.size = serialized.length;
	}

	@Override
	public TransferingEnums getTransferingEnum() {
		return enumeric;
	}

	@Override
	public void putMe(IoBuffer buffer) {
		buffer.put(this.serialized);
	}

	@Override
	public void getMe(IoBuffer buffer) {
		// Relies on getHeader having set size first.
		this.serialized = new byte[this.size];
		buffer.get(this.serialized);
	}

	@Override
	public void putHeader(IoBuffer buffer) {
		buffer.putInt(this.serialized.length);

	}

	@Override
	public void getHeader(IoBuffer buffer) {
		this.size = buffer.getInt();

	}

	@Override
	public int getHeaderSize() {
		return 4;
	}

	@Override
	public int getBodySize() {
		return this.size;
	}

	@Override
	public int getTotalSize() {
		return this.getHeaderSize() + this.getBodySize();
	}
	
	/**
	 * A filter rejection surfaces as InvalidClassException, an IOException. So a stream holding
	 * any other class is logged and gives null, as does a truncated or malformed stream.
	 */
	public LinkedHashMap<String, Object> getLayerList(){
        try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(this.serialized));
			ois.setObjectInputFilter(LAYER_LIST_FILTER);
	        return (LinkedHashMap<String, Object>)ois.readObject();
		} catch (IOException | ClassNotFoundException  e) {
			LOG.error("Error while reading layer list", e);
			return null;
		}        
	}

}

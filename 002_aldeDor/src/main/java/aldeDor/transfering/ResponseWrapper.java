/*
 * Carries a byte array, a script string, a session id, a type and a resolution across a MINA
 * IoBuffer. putHeader writes the array and script byte lengths. The reader must call getHeader
 * before getMe, because getMe sizes its reads from those stored lengths. The body goes in the same
 * order on both sides: script, array, session id, type, resolution.
 */
package aldeDor.transfering;

import aldeDor.TransferingEnums;
import aldeDor.TypeEnums;

import java.nio.BufferUnderflowException;

import org.apache.mina.core.buffer.IoBuffer;

public class ResponseWrapper implements Transfering<ResponseWrapper> {

	private static final TransferingEnums enumeric = TransferingEnums.ResponseWrapper;
	private int arrByteSize;
	private int scriptByteSize;
	private long sessionId;
	private byte[] buf;
	private float resolution;
	private TypeEnums type = TypeEnums.UNKNOW;
	private String script = "";

	public TypeEnums getType() {
		return type;
	}

	public void setType(TypeEnums type) {
		this.type = type;
	}

	public float getResolution() {
		return resolution;
	}

	public void setResolution(float resolution) {
		this.resolution = resolution;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public byte[] getBuf() {
		return buf;
	}

	public void setBuf(byte[] buf) {
		this.buf = buf;
	}

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public ResponseWrapper() {
	};

	public ResponseWrapper(byte[] buf, long sessionId) {
		this.buf = buf;
		this.arrByteSize = buf.length;
		this.sessionId = sessionId;
	}

	@Override
	public TransferingEnums getTransferingEnum() {
		return enumeric;
	}

	@Override
	public void putMe(IoBuffer buffer) {
	
		buffer.put(this.script.getBytes());

		buffer.put(this.buf);
		buffer.putLong(sessionId);
		buffer.putEnum(type);
		buffer.putFloat(resolution);

	}

	/**
	 * The script bytes pass through buf before buf is replaced by the array. Each length is
	 * checked against the bytes remaining, so a negative or oversized header value throws
	 * BufferUnderflowException before any array is allocated.
	 */
	@Override
	public void getMe(IoBuffer buffer) {
		if (scriptByteSize < 0 || scriptByteSize > buffer.remaining()) {
			throw new BufferUnderflowException();
		}
		this.buf = new byte[scriptByteSize];
		buffer.get(buf);
		this.script = new String(this.buf);

		if (arrByteSize < 0 || arrByteSize > buffer.remaining()) {
			throw new BufferUnderflowException();
		}
		this.buf = new byte[arrByteSize];
		buffer.get(buf);
		sessionId = buffer.getLong();
		this.type = buffer.getEnum(TypeEnums.class);
		this.resolution = buffer.getFloat();
	}

	@Override
	public void putHeader(IoBuffer buffer) {
		buffer.putInt(this.buf.length);
		buffer.putInt(this.script.getBytes().length);

	}

	@Override
	public void getHeader(IoBuffer buffer) {
		this.arrByteSize = buffer.getInt();
		this.scriptByteSize = buffer.getInt();
	}

	@Override
	public int getHeaderSize() {
		return 8;
	}

	/**
	 * Counts 8 bytes for the long, one byte for the enum and 4 bytes for the float. For a 10-byte
	 * array and script "ab", the body is 10+2+8+1+4 = 25 and the total is 33. Both this method and
	 * putHeader need buf to be set.
	 */
	@Override
	public int getBodySize() {
		int enumSize = 1;
		return buf.length + script.getBytes().length + 8 + enumSize + 4;
	}

	@Override
	public int getTotalSize() {
		return getHeaderSize() + getBodySize();
	}

}

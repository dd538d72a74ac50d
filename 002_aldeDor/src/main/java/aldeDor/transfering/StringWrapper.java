/*
 * Sends one string through a MINA IoBuffer as a 4-byte length header followed by its
 * default-charset bytes.
 */
package aldeDor.transfering;

import aldeDor.TransferingEnums;

import java.nio.BufferUnderflowException;

import org.apache.mina.core.buffer.IoBuffer;

public class StringWrapper implements Transfering<StringWrapper>{
	private String str;
	private TransferingEnums enumeric = TransferingEnums.StringWrapper;
	/**
	 * Byte length used for the header and the body size. It is set by the String constructor or by
	 * getHeader, and setStr does not change it.
	 */
	private int size;
	
	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public StringWrapper() {
	}

	public StringWrapper(String str) {
		
		this.str = str;
		this.size = str.getBytes().length;
		
	}

	@Override
	public TransferingEnums getTransferingEnum() {
		return enumeric;
	}

	@Override
	public void putMe(IoBuffer buffer) {
		buffer.put(str.getBytes());

	}

	/**
	 * Reads exactly the header's size, so getHeader must run first, and a negative or too-large
	 * size throws. For "abc" the total size is 4 + 3 = 7.
	 */
	@Override
	public void getMe(IoBuffer buffer) {
		if (size < 0 || size > buffer.remaining()) {
			throw new BufferUnderflowException();
		}
		byte[] temp = new byte[size];
		buffer.get(temp);
		str = new String(temp);
	}

	@Override
	public void putHeader(IoBuffer buffer) {
		buffer.putInt(this.size);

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
		// all in bytes...
		return size;
	}

	@Override
	public int getTotalSize() {
		return getHeaderSize() + getBodySize();
	}

	@Override
	public String toString() {
		return "StringWrapper [str=" + str + "]";
	}

}

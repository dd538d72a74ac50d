/*
 * Contract for objects sent through a MINA IoBuffer as a fixed-size header, then a body sized by
 * it.
 */
package aldeDor.transfering;

import aldeDor.TransferingEnums;

import org.apache.mina.core.buffer.IoBuffer;

public interface Transfering<T> {

	TransferingEnums getTransferingEnum();

	void putMe (IoBuffer buffer);

	void getMe (IoBuffer buffer);

	void putHeader(IoBuffer buffer);

	void getHeader(IoBuffer buffer);

	int getHeaderSize();
	int getBodySize();
	int getTotalSize();
}

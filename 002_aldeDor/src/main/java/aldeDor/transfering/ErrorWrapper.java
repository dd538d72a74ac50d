/*
 * Carries an error kind plus a text attachment. The body is the error as its ordinal byte, then
 * the attachment's own header and body. No outer header is used, so the total is 1 plus the
 * attachment's total size. getMe builds a new StringWrapper and reads its header, then its body,
 * in the order putMe writes them.
 */
package aldeDor.transfering;

import aldeDor.ErrorEnums;
import aldeDor.TransferingEnums;

import org.apache.mina.core.buffer.IoBuffer;

public class ErrorWrapper implements Transfering<ErrorWrapper> {
	
	private static final TransferingEnums enumeric = TransferingEnums.ErrorWrapper;
	private ErrorEnums error;
	private StringWrapper attach;
	
	
	
	/**
	 * Leaves the attachment unset until getMe creates it, so getMe must run before the size or put
	 * methods.
	 */
	public ErrorWrapper() {
		super();
	}

	/**
	 * Without a given text, the attachment reads "No attach".
	 */
	public ErrorWrapper(ErrorEnums error){
		this.error = error;
		this.attach = new StringWrapper("No attach");
	}

	public ErrorWrapper(ErrorEnums error,String attach) {		
		this.error = error;
		this.attach = new StringWrapper(attach);
	}

	@Override
	public TransferingEnums getTransferingEnum() {
		return enumeric;
	}

	@Override
	public void putMe(IoBuffer buffer) {
		buffer.putEnum(error);
		attach.putHeader(buffer);
		attach.putMe(buffer);
	}

	@Override
	public void getMe(IoBuffer buffer) {
		error = buffer.getEnum(ErrorEnums.class);
		attach = new StringWrapper();
		attach.getHeader(buffer);
		attach.getMe(buffer);
	}

	@Override
	public void putHeader(IoBuffer buffer) {

	}

	@Override
	public void getHeader(IoBuffer buffer) {

	}

	@Override
	public int getHeaderSize() {
		return 0;
	}

	@Override
	public int getBodySize() {
		// 1 byte for the error ordinal written by putEnum.
		return 1 + attach.getTotalSize();
	}

	@Override
	public int getTotalSize() {
		return this.getHeaderSize() + this.getBodySize();
	}

	@Override
	public String toString() {
		return "ErrorWrapper [error=" + error + ", attach=" + attach + "]";
	}

	public StringWrapper getAttach() {
		return attach;
	}

	public void setAttach(StringWrapper attach) {
		this.attach = attach;
	}

	

}

/*
 * Asks for one data item at a moment in time. The body is the item id as an int, the date as epoch
 * milliseconds and a session id, 20 bytes in all, with no header. The session id is set apart from
 * the constructor and is carried both ways by putMe and getMe.
 */
package aldeDor.transfering;

import aldeDor.TransferingEnums;

import java.util.Date;

import org.apache.mina.core.buffer.IoBuffer;

public class DataRequest implements Transfering<DataRequest> {
	
	private static final TransferingEnums enumeric = TransferingEnums.DataRequest;
	
	private int dataNameId;
	private Date date;
	private long sessionID;

	
	public long getSessionID() {
		return sessionID;
	}

	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}

	public DataRequest(int dataNameId, Date date) {
		this.dataNameId = dataNameId;
		this.date = date;
	}
	
	/**
	 * Needed by TransferingEnums, which builds an empty message before getMe fills it.
	 */
	public DataRequest(){
	}

	@Override
	public TransferingEnums getTransferingEnum() {
		return enumeric;
	}

	@Override
	public void putMe(IoBuffer buffer) {
		buffer.putInt(dataNameId);
		// date must be set before encoding; a request made with the empty constructor has none.
		buffer.putLong(date.getTime());
		buffer.putLong(sessionID);
	}

	@Override
	public void getMe(IoBuffer buffer) {
		dataNameId = buffer.getInt();
		date = new Date(buffer.getLong());
		sessionID = buffer.getLong();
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
		// 4 bytes for the int id and 16 for the two longs.
		return 4+16;
	}


	@Override
	public int getTotalSize() {
		return this.getHeaderSize() + this.getBodySize();
	}
	
	@Override
	public String toString() {
		return "DataRequest [dataName=" + dataNameId + ", date=" + date
				+ "]";
	}

	public int getDataNameId() {
		return dataNameId;
	}

	public void setDataNameId(int dataNameId) {
		this.dataNameId = dataNameId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
	
	

}

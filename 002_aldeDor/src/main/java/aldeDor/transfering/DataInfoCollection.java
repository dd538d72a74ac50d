/*
 * A list of DataInfo items sent as one message: the header is the item count and the body is each
 * item's own encoding in list order. getHeader stores the count in length, and getMe then reads
 * exactly that many items, replacing the list. The two must run in that order, as the decoder
 * does.
 */
package aldeDor.transfering;

import aldeDor.TransferingEnums;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class DataInfoCollection extends ArrayList<DataInfo> implements Transfering<DataInfoCollection> {
	
	private TransferingEnums enumeric = TransferingEnums.DataInfoCollection;
	private IoSession session;
	
	public IoSession getSession() {
		return session;
	}

	public void setSession(IoSession session) {
		this.session = session;
	}

	//header
	private int length = -1;
	


	public DataInfoCollection(){
		super();
	}
	public DataInfoCollection(	Collection<? extends DataInfo> c){
		super(c);
		
	}

	@Override						
	public void putMe(IoBuffer buffer) {
		for(int i = 0; i < this.size(); i++)
			this.get(i).putMe(buffer);
	}

	@Override
	public void getMe(IoBuffer buffer) {
		// Clearing first means the decoded items replace, rather than extend, what the list held.
		this.clear();
		for(int i =0; i < this.length; i++){
			DataInfo info = new DataInfo();
			info.getMe(buffer);			
			this.add(info);
		}		
		//the count is used up: later sizes follow the items held
		this.length = -1;
	}

	@Override
	public int getTotalSize() {
		int result = getBodySize();
		result += getHeaderSize();
		return result;
	}
	@Override
	public int getHeaderSize() {
		return 4;
	}	

	@Override
	public TransferingEnums getTransferingEnum() {	
		return enumeric;
	}

	@Override
	public void putHeader(IoBuffer buffer){
		buffer.putInt(this.size());		
	}

	@Override
	public void getHeader(IoBuffer buffer){
		this.length = buffer.getInt();
	}

	/**
	 * For a list that holds items, the body is the sum of the item sizes, e.g. names of 3 and 5
	 * bytes give 35 + 37 = 72. An empty list gives 0.
	 */
	@Override
	public int getBodySize() {		
		int size = this.size();
		DataInfo t = new DataInfo();
		if(this.length > size)
			return this.length * t.getTotalSize();
		else if(size == 0)
			return 0;
		else{
			int result = 0;
			for(DataInfo info : this){
				result += info.getTotalSize();
			}
			return result;
		}		
	}

}

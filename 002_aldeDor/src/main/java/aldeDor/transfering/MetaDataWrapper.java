/*
 * Carries a string-to-string metadata table with a session id. The header is an int byte count
 * taken from the table and a long session id, 12 bytes in all. The body is each entry as a
 * length-prefixed key followed by a length-prefixed value, in the platform charset. getHeader
 * keeps the count in byteSize, and getMe reads entries until their string bytes reach it, adding
 * them to the table and recording the count there.
 */
package aldeDor.transfering;

import aldeDor.TransferingEnums;

import java.util.Hashtable;
import java.util.Map;

import metadata.MetadataTable;

import org.apache.mina.core.buffer.IoBuffer;

public class MetaDataWrapper implements Transfering<MetaDataWrapper> 
{
	private MetadataTable metaData;
	
	/**
	 * Byte count from the received header, read by getMe.
	 */
	int byteSize;
	public MetadataTable getMetaData() {
		return metaData;
	}
	
	public void createMetaData(Hashtable<String,String> hashTable)
	{//Adds all entries of hashTable to metaData.
		for (Map.Entry<String, String> entry : hashTable.entrySet()) 
		{
			metaData.put(entry.getKey(), entry.getValue());
		}
	}
	
	public MetaDataWrapper(MetadataTable metaData) {
		super();
		this.metaData = metaData;
	}

	/**
	 * Starts with an empty table, so reflective creation can be followed straight by getMe.
	 */
	public MetaDataWrapper() 
	{
		metaData = new MetadataTable();
	}

	private TransferingEnums enumeric = TransferingEnums.MetaDataWrapper;
	private long sessionID;

	@Override
	public TransferingEnums getTransferingEnum() {
		return enumeric;
	}

	@Override
	public void putMe(IoBuffer buffer) 
	{
		
		for (Map.Entry<String, String> entry : metaData.entrySet()) 
		{
			buffer.putInt(entry.getKey().getBytes().length);
			buffer.put(entry.getKey().getBytes());
			
			buffer.putInt(entry.getValue().getBytes().length);
			buffer.put(entry.getValue().getBytes());
		}
	}

	@Override
	public void getMe(IoBuffer buffer) 
	{
		int size;
		int counter = 0;
		byte[] temp;
		String key;
		String value;
		
		
		 
		// counter grows only by the key and value byte counts, not by their 4-byte prefixes. E.g.
		// a byteSize of 5 is used up by key "ab" and value "xyz", ending after one entry.
		while(counter < byteSize)
		{
			size = buffer.getInt();
			temp = new byte[size];
			buffer.get(temp);
			counter += size;
			key = new String(temp);
			
			size = buffer.getInt();
			temp = new byte[size];
			buffer.get(temp);
			counter += size;
			value = new String(temp);
			
			// Entries are added to whatever the table already holds; nothing is cleared.
			metaData.put(key, value);
			
		}
		metaData.setByteSize(byteSize);
		
	}

	@Override
	public void putHeader(IoBuffer buffer) {
		buffer.putInt(metaData.getByteSize());
		buffer.putLong(sessionID);
	}

	@Override
	public void getHeader(IoBuffer buffer) 
	{
		byteSize = buffer.getInt();
		sessionID = buffer.getLong();
	}

	@Override
	public int getHeaderSize() {
		return 12;
	}

	/**
	 * E.g. one entry "ab" to "xyz" on a table reporting 5 bytes gives 5 + 8 = 13, matching the 4 +
	 * 2 + 4 + 3 bytes putMe writes.
	 */
	@Override
	public int getBodySize() {
		return metaData.getByteSize() + metaData.size()*2*4; //2*4 - size of two int variable before key and value string
	}

	@Override
	public int getTotalSize() {
		return this.getHeaderSize() + this.getBodySize();
	}

	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
		
	}

	public long getSessionID() {
		
		return sessionID;
	}

}

/*
 * Describes one named data item over a time period, with a file size and a numeric id, and
 * serializes it for the wire. The body is a length-prefixed name in the platform charset, the
 * start and finish as epoch milliseconds, the size and the id. There is no header, so getTotalSize
 * equals getBodySize, and getMe must read the fields in the order putMe writes them. The nested
 * comparator orders items by name, then by where one item's start falls against the other's
 * period.
 */
package aldeDor.transfering;

import aldeDor.TransferingEnums;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.mina.core.buffer.IoBuffer;

public class DataInfo implements Transfering<DataInfo> {
	
	
	/**
	 * Compares names first. On equal names, o2's start date is placed against o1's period: 0
	 * inside it, -1 before it, 1 after it. E.g. o1 covering one year and o2 starting in the next
	 * gives 1.
	 */
	public static class NameAndDateComparer implements Comparator<DataInfo>{
		@Override
		public int compare(DataInfo o1, DataInfo o2) {
			// A null o2 sorts o1 first.
			if(o2 == null) return -1;
			int result = o1.dataName.compareTo(o2.dataName);
			if(result == 0){
				//compare with Date in Period
				result = compareDateInPeriod(o2.getStartDate(),o1.getStartDate(),o1.getFinishDate());
			}			
			return result;			
		}
		/**
		 * Swaps the bounds when they are given backwards, so the period works in either order;
		 * both ends count as inside.
		 */
		private static int compareDateInPeriod(Date date, Date startPeriod, Date finishPeriod){
			Date temp;
			if(startPeriod.getTime() > finishPeriod.getTime()){
				temp = startPeriod;
				startPeriod = finishPeriod;
				finishPeriod = temp;
			}
			if(startPeriod.getTime() <= date.getTime())
				if(finishPeriod.getTime() >= date.getTime())
					return 0;
				else
					return 1;
			else
				return -1;				
		}
	}
	
	
	
	private TransferingEnums enumeric = TransferingEnums.DataInfo;
	
	//body
		private String dataName;
		private int dataNameId=0;
		private Date startDate;
	    private Date finishDate;
		private long fileSize;
		
		
	
	/**
	 * Builds a full-year period in GMT, from 1 January 00:00:00 to 31 December 23:59:59, with
	 * milliseconds cleared on both. Calendar months count from 0, so 0 is January and 11 is
	 * December.
	 */
	public DataInfo(String dataName, int year, long size) throws Exception {
		
		Calendar start = Calendar.getInstance();
		Calendar finish = Calendar.getInstance();
		
		start.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
		finish.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
		
		
		start.set(year, 0, 1, 0, 0, 0);
		start.clear(Calendar.MILLISECOND);
		finish.set(year, 11, 31, 23, 59, 59);
		finish.clear(Calendar.MILLISECOND);
		this.constructor(dataName, start.getTime(), finish.getTime(), size);

    	
	}

	public DataInfo(String dataName, Date startDate, Date finishDate, long size) throws Exception {		
		
		this.constructor(dataName, startDate, finishDate, size);
		
	}

	
	/**
	 * Shared by both constructors; it only stores the values given.
	 */
	public void constructor(String dataName, Date startDate, Date finishDate, long size) throws Exception {		
		this.dataName = dataName;
		this.startDate = startDate;
		this.finishDate = finishDate;
		this.fileSize = size;
	}	
	
	
	public int getDataNameId() {
		return dataNameId;
	}

	public void setDataNameId(int dataNameId) {
		this.dataNameId = dataNameId;
	}
	
	
	
	public String getDataName()
	{
		return dataName;
	}
	
	public void setDataName(String dataName)
	{
		this.dataName = dataName;
	}
	
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	public Date getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}
	
	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long size) {
		this.fileSize = size;
	}
		
	
	@Override
	public String toString() {
		// Dates print in a Russian medium date-time format, in GMT so they match how the year
		// constructor set them.
		DateFormat format  = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,new Locale("ru","RU"));
		format.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
		return "DataInfo [enumeric=" + enumeric + ", dataName=" + dataName
				+ ", dataNameId=" + dataNameId 
				+ ", startDate=" + format.format(startDate) + ", finishDate="
				+ format.format(finishDate) + ", fileSize=" + fileSize
				+ "]";
	}

	@Override
	public void putMe(IoBuffer buffer) {
		// The byte count comes from the same getBytes call that getBodySize uses, so the two sizes
		// agree.
		byte[] bytes = dataName.getBytes();
		buffer.putInt(bytes.length);
		buffer.put(bytes);
		buffer.putLong(startDate.getTime());
		buffer.putLong(finishDate.getTime());
		buffer.putLong(fileSize);		
		buffer.putInt(dataNameId);
	}

	@Override
	public void getMe(IoBuffer buffer) {
		
		int length = buffer.getInt();
		
		byte[] bytes = new byte[length];
		
		buffer.get(bytes);
		
		dataName = new String(bytes);
		startDate = new Date(buffer.getLong());
		finishDate = new Date(buffer.getLong());
		fileSize = buffer.getLong();
		dataNameId = buffer.getInt();
		
	}

	/**
	 * Needed by TransferingEnums, which builds messages through a public no-argument constructor
	 * before getMe fills them.
	 */
	public DataInfo() {
	}

	@Override
	public int getTotalSize() {
		return getBodySize() + getHeaderSize();
	}

	@Override
	public TransferingEnums getTransferingEnum() {
		return enumeric;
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

	/**
	 * A 4-byte length, the name bytes, three longs and the int id; e.g. a 3-byte name gives 4 + 3
	 * + 24 + 4 = 35.
	 */
	@Override
	public int getBodySize() {
		return 4 + dataName.getBytes().length + 8 + 8 + 8 + 4;
	}
	/**
	 * Returns a new comparator on each call.
	 */
	public static Comparator<DataInfo> getNameAndDateComparer(){
		return new NameAndDateComparer();
	}


}

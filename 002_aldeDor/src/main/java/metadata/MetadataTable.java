/*
 * Hashtable of string pairs that keeps a running count of the bytes in its keys and values.
 */
package metadata;

import java.util.Hashtable;

public class MetadataTable extends Hashtable<String, String> {
	private int byteSize = 0;

	public int getByteSize() {
		return byteSize;
	}

	public void setByteSize(int byteSize) {
		this.byteSize = byteSize;
	}

	/**
	 * Adds the new pair's bytes, then takes back the replaced pair's. For example, put("a","xy")
	 * gives 3, then put("a","z") gives 3+2-3 = 2. A null key or value throws from getBytes before
	 * the table is touched.
	 */
	@Override
	public String put(String key, String value) {
		byteSize += key.getBytes().length;
		byteSize += value.getBytes().length;
		String old = super.put(key, value);
		//an overwritten pair no longer counts
		if (old != null)
			byteSize -= key.getBytes().length + old.getBytes().length;
		return old;
	}
}

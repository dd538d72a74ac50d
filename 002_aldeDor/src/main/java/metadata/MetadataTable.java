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

	@Override
	public String put(String key, String value) {
		byteSize += key.getBytes().length;
		byteSize += value.getBytes().length;
		return super.put(key, value);
	}
}

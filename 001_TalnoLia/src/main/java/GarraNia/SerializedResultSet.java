package GarraNia;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads back the byte array built by QueryResultSerializer.queryAsBytes: the marker byte, the
 * serialized ColumnMetadata, then each row's columns in order. Getters take 1-based columns.
 */
public class SerializedResultSet {
  private ColumnMetadata metadata;
  private ByteBuffer buffer;
  private int[] offsets; // start of each column in the current row
  private int position; // start of the next row
  private int row; // rows read so far

  public SerializedResultSet(byte[] bytes) {
    buffer = ByteBuffer.wrap(bytes);
    if (bytes[0] != ColumnMetadata.HEADER_MARKER) {
      return;
    }
    try {
      ByteArrayInputStream input = new ByteArrayInputStream(bytes, 1, bytes.length - 1);
      metadata = (ColumnMetadata) new ObjectInputStream(input).readObject();
      position = bytes.length - input.available();
      offsets = new int[metadata.getColumnCount()];
    } catch (IOException | ClassNotFoundException ex) {
      Logger.getLogger(SerializedResultSet.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  public boolean next() {
    if (metadata == null || row >= metadata.getRowCount()) {
      return false;
    }
    for (int col = 0; col < offsets.length; ++col) {
      offsets[col] = position;
      int size = metadata.getTypeSize(col);
      // text starts from its length byte, read as 0 to 255
      position += size < 0 ? 1 + (buffer.get(position) & 0xff) : size;
    }
    ++row;
    return true;
  }

  public short getShort(int column) {
    return buffer.getShort(offsets[column - 1]);
  }

  public int getInt(int column) {
    return buffer.getInt(offsets[column - 1]);
  }

  public long getLong(int column) {
    return buffer.getLong(offsets[column - 1]);
  }

  public float getFloat(int column) {
    return buffer.getFloat(offsets[column - 1]);
  }

  public double getDouble(int column) {
    return buffer.getDouble(offsets[column - 1]);
  }

  public String getString(int column) {
    int offset = offsets[column - 1];
    return new String(buffer.array(), offset + 1, buffer.get(offset) & 0xff);
  }
}

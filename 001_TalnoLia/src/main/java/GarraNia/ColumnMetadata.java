/*
 * Describes a query result for serialization: the row count plus one java.sql.Types code per
 * column, with byte widths derived from those codes. QueryResultSerializer fills it and writes it
 * with ObjectOutputStream after a leading HEADER_MARKER byte, while ZERO_MARKER alone marks a
 * failed query.
 */
package GarraNia;

import java.io.Serializable;
import java.sql.Types;

public final class ColumnMetadata implements Serializable {
  public static byte HEADER_MARKER = 0x01;
  public static byte ZERO_MARKER = 0x00;

  private int rowCount;

  public final int getRowCount() {
    return rowCount;
  }

  public final void setRowCount(int count) {
    rowCount = count;
  }

  private int[] columnTypes;

  public ColumnMetadata(int columnCount) {
    columnTypes = new int[columnCount];
  }

  /**
   * Returns the live array, so writes to it change this metadata.
   */
  public final int[] getColumnTypes() {
    return columnTypes;
  }

  public final int getColumnCount() {
    return columnTypes.length;
  }

  /**
   * Widths are in bytes, for example BIGINT 8 and SMALLINT 2. The length-prefixed text and binary
   * types give -1; other codes and indexes past the end give 0.
   */
  public final int getTypeSize(int index) {
    if (index >= columnTypes.length) {
      return 0;
    }

    int result;

    switch (columnTypes[index]) {
      case Types.BIGINT:
        result = Long.SIZE / Byte.SIZE;
        break;
      case Types.REAL:
        result = Float.SIZE / Byte.SIZE;
        break;
      case Types.SMALLINT:
        result = Short.SIZE / Byte.SIZE;
        break;
      case Types.INTEGER:
        result = Integer.SIZE / Byte.SIZE;
        break;
      case Types.DOUBLE:
        result = Double.SIZE / Byte.SIZE;
        break;
      case Types.VARCHAR: // VARCHAR starts from 1 byte indicating its lentgh. -1 states for result size unknown
      case Types.LONGVARCHAR:
      case Types.BINARY:
        result = -1;
        break;
      default:
        result = 0;
    }
    return result;
  }

  /**
   * An out-of-range index leaves the array untouched and returns false.
   */
  public final boolean setColumnType(int columnIndex, int typeIndex) {
    if (columnIndex >= columnTypes.length) {
      return false;
    }

    columnTypes[columnIndex] = typeIndex;
    return true;
  }

  /**
   * An index past the end yields Types.OTHER instead of throwing.
   */
  public final int getColumnType(int index) {
    if (index >= columnTypes.length) {
      return Types.OTHER;
    }

    return columnTypes[index];
  }
}

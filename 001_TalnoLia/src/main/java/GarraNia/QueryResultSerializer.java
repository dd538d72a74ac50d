package GarraNia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.database.DatabaseConnection;

/**
 * Class gives ability to query database and get the result set in a serialized
 * byte array representation. The resulting array is based on standard SQL types.
 *
 */
public class QueryResultSerializer {
  private DatabaseConnection connection;

  public QueryResultSerializer(DatabaseConnection conn) {
    connection = conn;
  }

  /**
   * Query method takes an SQL query as parameter and returns the serialized
   * representation of the result set, which is obtained from the database
   *
   * @param query SQL query to be performed
   * @return array of bytes of the result set
   * @throws SQLException
   */
  public final byte[] queryAsBytes(String query) throws SQLException {
    // Stays true unless the query itself throws, which is logged; a failed connect is only logged.
    boolean queried = true;
    // Trying to connect to the database and execute query
    try {
      connection.connect();
    } catch (ClassNotFoundException | SQLException ex) {
      Logger.getLogger(QueryResultSerializer.class.getName()).log(Level.SEVERE, null, ex);
    }

    ResultSet resultSet = null;
    try {
      resultSet = connection.query(query, true);
    } catch (SQLException | ClassNotFoundException ex) {
      Logger.getLogger(QueryResultSerializer.class.getName()).log(Level.SEVERE, null, ex);
      queried = false;
    }

    // Serialize the ResultSet
    if (queried && resultSet != null) {
      try {
        int rowCount;
        int resultSize = 0;
        // last() and beforeFirst() need a result set that can move backwards; the row number at
        // the last row is the count, and the rewind lets next() start at the first row.
        resultSet.last(); // To get the row count
        rowCount = resultSet.getRow();
        resultSet.beforeFirst();

        // Now getting the metadata
        ResultSetMetaData rsmd = resultSet.getMetaData();
        ColumnMetadata metadata = new ColumnMetadata(rsmd.getColumnCount());
        for (int i = 0; i < rsmd.getColumnCount(); ++i) {
          metadata.setColumnType(i, rsmd.getColumnType(i + 1)); // 1-based index
        }
        metadata.setRowCount(rowCount);

        // Here we store the data retrieved from the database
        byte[][][] rows = new byte[rowCount][][];

        // Getting the information about result set size and composing the byte arrays
        int[] columnTypes = metadata.getColumnTypes(); // SQL type of each column
        byte[][] row; // holds current row of result set
        int currentRow = 0;
        while (resultSet.next()) {
          // Here we compose a byte array of the row
          row = new byte[metadata.getColumnCount()][]; // one byte array per column
          for (int col = 0; col < metadata.getColumnCount(); ++col) {
            // col + 1 because 1-based index
            row[col] = readColumnBytes(resultSet, col + 1, columnTypes[col]);
            // Counts value bytes only; the marker byte and the metadata are added when the result
            // array is allocated.
            resultSize += row[col].length;
          }

          rows[currentRow++] = row;
        }

        // Now composing the resulting array of bytes
        // First, placing the header marker and the metadata at the beginning
        byte[] metaByteRepresentation = serializeMetadata(metadata);
        int initPos = 1;
        // Layout: byte 0 is HEADER_MARKER, then the serialized metadata, then every row's columns
        // in order with no separators. One row of INTEGER and SMALLINT with 200 metadata bytes
        // gives 1 + 200 + 6 = 207 bytes.
        byte[] result = new byte[1 + resultSize + metaByteRepresentation.length];
        result[0] = ColumnMetadata.HEADER_MARKER; // position 0 - marker for header
        // copyBytes always writes from index 1, which matches initPos at this point.
        ChartPanelFactory.copyBytes(metaByteRepresentation, result, 0, metaByteRepresentation.length, initPos);
        initPos += metaByteRepresentation.length;
        // And then the result of query
        for (byte[][] rowValue : rows) {
          for (byte[] columnValue : rowValue) {
            for (int copyIndex = 0; copyIndex < columnValue.length; ++copyIndex) {
              result[initPos++] = columnValue[copyIndex];
            }
          }
        }

        connection.close();
        return result;
      } catch (SQLException ex) {
        Logger.getLogger(QueryResultSerializer.class.getName()).log(Level.SEVERE, null, ex);
      }
    }

    // Creating an Exception Case
    byte[] zeroArray = new byte[1];
    zeroArray[0] = ColumnMetadata.ZERO_MARKER;
    connection.close();
    return zeroArray;
  }

  /**
   * Encodes one value big-endian: whole numbers directly, REAL and DOUBLE by their raw bits, text
   * as a length byte followed by its bytes. SQL NULL numbers come out as 0. An SQLException goes
   * on to queryAsBytes, which logs it and returns the zero marker; an unsupported type throws.
   */
  private static byte[] readColumnBytes(ResultSet rs, int columnIndex, int sqlType) throws SQLException {
    byte[] result = null;
    try {
      switch (sqlType) {
        case Types.BIGINT:
          result = ChartPanelFactory.longToBytes(rs.getLong(columnIndex)); // 8 bytes of long
          break;
        case Types.INTEGER:
          result = ChartPanelFactory.intToBytes(rs.getInt(columnIndex)); // 4 bytes of integer
          break;
        case Types.REAL:
          result = ChartPanelFactory.intToBytes(Float.floatToRawIntBits(rs.getFloat(columnIndex))); // 4 bytes of float
          break;
        case Types.DOUBLE:
          result = ChartPanelFactory.longToBytes(Double.doubleToRawLongBits(rs.getDouble(columnIndex))); // 8 bytes of double
          break;
        case Types.SMALLINT:
          short value = rs.getShort(columnIndex);
          result = new byte[Short.SIZE / Byte.SIZE];
          for (int shortIndex = 0; shortIndex < result.length; ++shortIndex) {
            // Byte i takes the shift (1 - i) * 8, so 0x1234 becomes {0x12, 0x34}.
            int offset = (result.length - 1 - shortIndex) * 8;
            result[shortIndex] = (byte) (value >>> offset);
          }
          break;
        case Types.BINARY:
        case Types.LONGVARCHAR:
        case Types.VARCHAR:
          // Storing the column contents
          String column = rs.getString(columnIndex);
          // NULL text is a single zero length byte, the same bytes as an empty string.
          if (column == null) {
            result = new byte[1];
            result[0] = 0;
          } else {
            int length = column.getBytes().length;

            // Getting and storing the length of byte array
            result = new byte[length + 1]; // 1 byte for size
            // The length is cast to a byte, so only 0 to 127 stays positive; 200 bytes are
            // stored as -56.
            result[0] = (byte) length;

            // Getting and storing the contents of the ByteArray
            byte[] temp = column.getBytes();
            // Fills result from index 1, right after the length byte.
            ChartPanelFactory.copyBytes(temp, result, 0, length, 1); // 1 for offset
          }
          break;
        default:
          throw new IllegalArgumentException("Unsupported SQL Type with code " + sqlType);
      }
    } catch (SQLException ex) {
      throw ex;
    }

    return result;
  }

  /**
   * Standard Java object serialization of the metadata; returns null if writing fails.
   */
  private static byte[] serializeMetadata(ColumnMetadata metadata) {
    ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
    byte[] resultByteArray = null;
    try {
      ObjectOutputStream oos = new ObjectOutputStream(byteOutput);
      oos.writeObject(metadata);

      resultByteArray = byteOutput.toByteArray();
    } catch (IOException ex) {
      Logger.getLogger(QueryResultSerializer.class.getName()).log(Level.SEVERE, null, ex);
    }

    return resultByteArray;
  }
}

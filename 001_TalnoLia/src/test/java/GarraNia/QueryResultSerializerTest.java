/*
 * Runs queries through QueryResultSerializer against a live PostgreSQL server and reads the bytes
 * back with SerializedResultSet. Each test configures a fresh connection and closes it afterwards,
 * and the serializer is expected to close it itself once the rows are read. The cases cover one
 * column of each supported SQL type with NULLs, a long string, a two-byte letter and hex bytea
 * output. They also cover the byte size ColumnMetadata gives each type, a column type the
 * serializer rejects, and a failing query or unreachable server that yields only the zero marker.
 */
package GarraNia;

import static org.junit.Assert.*;

import java.sql.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.database.DatabaseConnection;

/**
 * Needs the database that .ci/postgres.sh sets up on 127.0.0.1:5432.
 */
public class QueryResultSerializerTest {
  private DatabaseConnection db;

  @Before
  public void setUp() throws Exception {
    db = new DatabaseConnection();
    db.configure("127.0.0.1", "5432", "r1", "guest", "guest");
  }

  @After
  public void tearDown() throws Exception {
    db.close();
  }

  @Test
  public void rowsComeBackWithTheirValues() throws Exception {
    // Matches column d of the first row, built by repeat('x', 200) in the query.
    String longText = "x".repeat(200);
    // Two rows: the first fills every column, and the second puts NULL in b, d and h next to the
    // smallint maximum 32767 and -1e300.
    SerializedResultSet srs = new SerializedResultSet(new QueryResultSerializer(db).queryAsBytes(
            "SELECT CAST(a AS smallint), CAST(b AS integer), CAST(c AS bigint), CAST(d AS varchar), CAST(e AS real),"
            + " CAST(f AS double precision), decode(g, 'hex'), CAST(h AS varchar) FROM (VALUES (-300, -70000, -5000000000,"
            + " repeat('x', 200), -1.5, 2.75, '0a0b', 'S\u00e3o Paulo'), (32767, NULL, 9000000000, NULL, 0.25, -1e300, 'ff',"
            + " NULL)) AS t(a, b, c, d, e, f, g, h)"));
    assertFalse(db.isConnected()); // closed once the rows are read
    assertTrue(srs.next());
    assertEquals(-300, srs.getShort(1));
    assertEquals(-70000, srs.getInt(2));
    assertEquals(-5000000000L, srs.getLong(3));
    assertEquals(longText, srs.getString(4));
    assertEquals(-1.5f, srs.getFloat(5), 0);
    assertEquals(2.75, srs.getDouble(6), 0);
    // decode(g, 'hex') yields bytea, which comes back as text in the server's hex output form with
    // a leading \x.
    assertEquals("\\x0a0b", srs.getString(7));
    assertEquals("S\u00e3o Paulo", srs.getString(8)); // a letter of two bytes
    assertTrue(srs.next());
    assertEquals(Short.MAX_VALUE, srs.getShort(1));
    assertEquals(0, srs.getInt(2)); // NULL number
    assertEquals(9000000000L, srs.getLong(3));
    assertEquals("", srs.getString(4)); // NULL text
    assertEquals(0.25f, srs.getFloat(5), 0);
    assertEquals(-1e300, srs.getDouble(6), 0);
    assertEquals("\\xff", srs.getString(7));
    // Only two rows were selected, so the third call finds none.
    assertFalse(srs.next());
  }

  @Test
  public void metadataSizesAndBounds() {
    int[] types = {Types.BIGINT, Types.DOUBLE, Types.INTEGER, Types.REAL, Types.SMALLINT, Types.VARCHAR,
            Types.LONGVARCHAR, Types.BINARY, Types.DATE};
    // -1 marks the variable-length text and binary types, while DATE gets 0, the same size as an
    // index past the end.
    int[] sizes = {Long.BYTES, Double.BYTES, Integer.BYTES, Float.BYTES, Short.BYTES, -1, -1, -1, 0};
    ColumnMetadata metadata = new ColumnMetadata(types.length);
    for (int i = 0; i < types.length; ++i) {
      // setColumnType accepts each of these types, DATE included, and returns false only for the
      // index past the count given to the constructor.
      assertTrue(metadata.setColumnType(i, types[i]));
      assertEquals(sizes[i], metadata.getTypeSize(i));
    }
    assertFalse(metadata.setColumnType(types.length, Types.BIGINT));
    assertEquals(0, metadata.getTypeSize(types.length));
    // An index past the end reads back as Types.OTHER with size 0.
    assertEquals(Types.OTHER, metadata.getColumnType(types.length));
  }

  @Test(expected = IllegalArgumentException.class)
  public void unsupportedTypeThrows() throws Exception {
    // A boolean column has no type the serializer handles, so it throws instead of returning
    // bytes.
    new QueryResultSerializer(db).queryAsBytes("SELECT true");
  }

  @Test
  public void failedQueryAndStoppedDatabaseGiveZeroMarker() throws Exception {
    DatabaseConnection stopped = new DatabaseConnection();
    stopped.configure("127.0.0.1", "1", "r1", "guest", "guest"); // nothing listens on port 1
    // Both a query on a missing table and a server that cannot be reached must give the single
    // zero-marker byte, which SerializedResultSet reads as no rows, and must leave the connection
    // closed.
    for (DatabaseConnection conn : new DatabaseConnection[] {db, stopped}) {
      byte[] result = new QueryResultSerializer(conn).queryAsBytes("SELECT nothing FROM no_such_table");
      assertArrayEquals(new byte[] {ColumnMetadata.ZERO_MARKER}, result);
      assertFalse(new SerializedResultSet(result).next());
      assertFalse(conn.isConnected());
    }
  }
}

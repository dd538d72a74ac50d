/*
 * Runs a query end to end: it configures a database connection, serializes the result to bytes
 * with QueryResultSerializer, then reads it back through SerializedResultSet and prints six
 * columns of each row.
 */
package GarraNia;

import java.net.URISyntaxException;
import java.sql.SQLException;

import app.database.DatabaseConnection;

public class Example {
  public static void main(String[] args) throws SQLException {
    DatabaseConnection db = new DatabaseConnection();
    try {
      // The first argument, if given, replaces the default host. A bad URI is only printed and the
      // program goes on.
      db.configure(args.length > 0 ? args[0] : "172.18.100.2", "5432", "r1", "guest", "guest");
    } catch (URISyntaxException ex) {
      System.out.println("URI syntax exception");
    }

    QueryResultSerializer serializer = new QueryResultSerializer(db);

    byte[] result = serializer.queryAsBytes(
            "SELECT smallint, integer, bigint, varchar, real, double, st_asBinary(blob) FROM r1_temp"
    );

    // The seventh column, st_asBinary(blob), is fetched but not printed.
    SerializedResultSet srs = new SerializedResultSet(result);

    while (srs.next()) {
      System.out.println(srs.getShort(1) + " " + srs.getInt(2) + " "
              + srs.getLong(3) + " " + srs.getString(4) + " " + srs.getFloat(5) + " "
              + srs.getDouble(6));
    }
  }
}

/*
 * Holds one lazily opened PostgreSQL JDBC connection. configure builds the URI and stores
 * credentials, and connect opens the connection once. query reconnects if needed and runs a
 * read-only scrollable statement. close releases the connection, so a later query opens a new one.
 * configure must run before the first connect or query.
 */
package app.database;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseConnection {
	
	private URI uri;
	private Connection connection = null;
	private String user;
	private String password;

	public void configure(String dbhost, String dbport, String dbname, String user ,String password) throws URISyntaxException {
		uri = new URI("jdbc:postgresql://" + dbhost.trim() + ":" + dbport.trim() + "/" + dbname.trim());
		this.user = user;
		this.password = password;
	}
	
	public void connect() throws ClassNotFoundException, SQLException {
		// Connected means only that the field is non-null; a connection closed elsewhere still
		// counts as connected here.
		if (isConnected()) {
			return;
		}
		Class.forName("org.postgresql.Driver");
		connection = DriverManager.getConnection(uri.toString(), user, password);
	}
	
	public ResultSet query(String sql, boolean flag) throws ClassNotFoundException, SQLException {
		if (!isConnected()) {
			connect();
		}
		Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE , ResultSet.CONCUR_READ_ONLY);
		return statement.executeQuery(sql);
	}
	
	public void close() throws SQLException {
		if (connection != null) {
			connection.close();
			connection = null;
		}
	}

	public boolean isConnected() {
		if (connection != null) {
			return true;
		}
		return false;
	}
}

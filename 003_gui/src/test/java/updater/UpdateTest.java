/*
 * Runs Update end to end against a JDK HttpServer on a free loopback port that serves a temporary
 * server folder, with config.xml kept in a separate temporary local folder. serverWith writes the
 * server files and list.xml and builds the Update. Each test then calls getFullFileList, and
 * UpdateProcess where needed. It checks the model rows, the local files, the stored list and the
 * proxy handling.
 */
package updater;

import basic.Options;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static gui.EnumKeyProxy.*;
import static gui.EnumKeyUpdateserver.*;
import static gui.EnumSections.*;
import static org.junit.Assert.*;

public class UpdateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File serverDir, localDir;
	private HttpServer server;
	/**
	 * Proxy-Authorization header of the most recent request, or null when none was sent.
	 */
	private String proxyAuthorization;
	private final Options options = new Options();
	private final FileUpdateModel model = new FileUpdateModel();

	@Before
	public void setUp() throws IOException {
		serverDir = folder.newFolder("server");
		localDir = folder.newFolder("local");
		// Serves serverDir by the request path; an absolute request URI (as a proxy gets it) is served the same way.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			proxyAuthorization = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
			File file = new File(serverDir, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			// Files absent from serverDir get a 404 with no body (length -1), which makes the
			// connection's getInputStream in Update throw an IOException.
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		options.putInt(PROXY, PROXY_USE, 0);
		// The first host is never contacted, because index 1 selects the test server, whose port
		// was picked by the system and is read back by url().
		options.putString(UPDATESERVER, UPDATESERVER_HOSTS, "http://updates.example," + url());
		options.putInt(UPDATESERVER, UPDATESERVER_INDEX, 1);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void write(File dir, String name, String text) throws IOException {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static Properties list(File file) throws IOException {
		Properties list = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			list.loadFromXML(in);
		}
		return list;
	}

	private static void store(Properties list, File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			list.storeToXML(out, null);
		}
	}

	/**
	 * Each file gets the content "server <name>" and the list value "v2 <name>", so a local entry
	 * holding exactly that value counts as unchanged.
	 */
	private Update serverWith(String... files) throws IOException {
		Properties list = new Properties();
		for (String name : files) {
			write(serverDir, name, "server " + name);
			list.setProperty(name, "v2 " + name);
		}
		store(list, new File(serverDir, "list.xml"));
		return new Update(options, model, new File(localDir, "config.xml").getPath());
	}

	@Test
	public void updateFetchesNewAndChangedDeletesRemovedAndStoresTheList() throws IOException {
		// Trace: a.txt is absent locally and sub/b.txt has v1, so both are fetched. d.txt has the
		// same value and is skipped. c.txt exists only locally and is deleted. This gives {2, 1},
		// with rows in sorted order and fetches before deletions.
		Update update = serverWith("a.txt", "sub/b.txt", "d.txt");
		Properties local = new Properties();
		local.setProperty("sub/b.txt", "v1");
		local.setProperty("c.txt", "v1");
		local.setProperty("d.txt", "v2 d.txt");
		store(local, new File(localDir, "config.xml"));
		write(localDir, "sub/b.txt", "old b");
		write(localDir, "c.txt", "old c");
		write(localDir, "d.txt", "local d");

		assertArrayEquals(new int[]{2, 1}, update.getFullFileList());
		assertEquals(3, model.getRowCount());
		assertEquals("a.txt", model.getFile(0));
		assertEquals("sub/b.txt", model.getFile(1));
		assertFalse(model.isDelete(1));
		assertEquals("c.txt", model.getFile(2));
		assertTrue(model.isDelete(2));

		update.UpdateProcess();
		assertEquals("server a.txt", new String(Files.readAllBytes(new File(localDir, "a.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("server sub/b.txt", new String(Files.readAllBytes(new File(localDir, "sub/b.txt").toPath()), StandardCharsets.UTF_8));
		assertFalse(new File(localDir, "c.txt").exists());
		// d.txt keeps its local content although the server copy differs, because only the list
		// values decide what is fetched.
		assertEquals("local d", new String(Files.readAllBytes(new File(localDir, "d.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals(list(new File(serverDir, "list.xml")), list(new File(localDir, "config.xml")));
		assertEquals(100, update.getUpdateProgress(), 0);
		for (int i = 0; i < model.getRowCount(); i++) {
			assertEquals(Boolean.TRUE, model.getValueAt(i, 0));
		}
	}

	@Test
	public void withoutConfigEveryServerFileIsNew() throws IOException {
		assertArrayEquals(new int[]{2, 0}, serverWith("a.txt", "b.txt").getFullFileList());
	}

	@Test
	public void unreachableServerThrowsAndListsNothing() throws IOException {
		Update update = serverWith("a.txt");
		// With the server stopped, reading list.xml fails before any row is added.
		server.stop(0);
		try {
			update.getFullFileList();
			fail();
		} catch (IOException e) {
			assertEquals(0, model.getRowCount());
		}
	}

	@Test
	public void manualProxyCarriesTheRequestUnlessTheHostIsIgnored() throws IOException {
		Update update = serverWith("a.txt");
		// The update server address is closed; only the proxy (the test server) can answer.
		options.putString(UPDATESERVER, UPDATESERVER_HOSTS, "http://127.0.0.1:1");
		options.putInt(UPDATESERVER, UPDATESERVER_INDEX, 0);
		// Mode 2 with an empty ignore list routes the request to the test server as proxy. The
		// user and password arrive Base64-encoded in a Basic header.
		options.putInt(PROXY, PROXY_USE, 2);
		options.putString(PROXY, PROXY_HOST, "127.0.0.1");
		options.putInt(PROXY, PROXY_PORT, server.getAddress().getPort());
		options.putString(PROXY, PROXY_USER, "user");
		options.putString(PROXY, PROXY_PASSWORD, "secret");
		options.putString(PROXY, PROXY_IGNORE, "");
		assertArrayEquals(new int[]{1, 0}, update.getFullFileList());
		assertEquals("Basic " + Base64.getEncoder().encodeToString("user:secret".getBytes(StandardCharsets.UTF_8)), proxyAuthorization);

		options.putString(PROXY, PROXY_IGNORE, "localhost, 127.0.0.1");
		try {
			update.getFullFileList();
			fail();
		} catch (IOException e) {
			// Went straight to the closed address.
		}
	}
}

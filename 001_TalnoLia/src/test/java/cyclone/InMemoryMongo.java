/*
 * Each track test gets its own in-memory server and a client to it, both started before the test
 * and shut down after it, so inserted documents never carry over between tests. Subclasses insert
 * their fixture documents through client. The code under test reaches the server through the
 * settings loaded here.
 */
package cyclone;

import app.config.IniConfig;

import com.mongodb.MongoClient;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;

/**
 * Track tests read an in-memory MongoDB on a free port, which the [DATABASE] settings point at.
 */
public abstract class InMemoryMongo {

	protected static final long HOUR = 3600000L;
	private MongoServer server;
	protected MongoClient client;

	@Before
	public void startMongo() throws Exception {
		server = new MongoServer(new MemoryBackend());
		// Port 0 lets the system choose a free port, which the next line reads back.
		server.bind("127.0.0.1", 0);
		int port = server.getLocalAddress().getPort();
		File ini = File.createTempFile("cyclones", ".ini");
		ini.deleteOnExit();
		Files.write(ini.toPath(), ("[DATABASE]\nDATABASE_HOST = 127.0.0.1\nDATABASE_PORT = " + port + "\n").getBytes());
		// The returned config is not kept; the call is made for its effect.
		IniConfig.load(ini.getPath());
		client = new MongoClient("127.0.0.1", port);
	}

	@After
	public void stopMongo() {
		client.close();
		server.shutdownNow();
	}
}

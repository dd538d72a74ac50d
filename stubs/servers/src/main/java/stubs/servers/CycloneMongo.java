package stubs.servers;

import com.mongodb.DB;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.util.JSON;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the MongoDB server holding the cyclone tracks: mongo-java-server with its memory
 * backend on 127.0.0.1, loaded with the sample tracks of cyclone-tracks.json (collections
 * "melbourne" and "ibtracks" of database "cyclones"). Start: main [port], default port 27017.
 */
public final class CycloneMongo {

	public static MongoServer start(String host, int port) throws IOException {
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind(host, port);
		MongoClient client = new MongoClient(host, port);
		try (InputStream in = CycloneMongo.class.getResourceAsStream("/cyclone-tracks.json")) {
			DBObject collections = (DBObject) JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			DB db = client.getDB("cyclones");
			for (String name : collections.keySet()) {
				db.getCollection(name).insert((List<DBObject>) collections.get(name));
			}
		} finally {
			client.close();
		}
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
		start("127.0.0.1", port);
		System.out.println("MongoDB stand-in with sample cyclone tracks listening on 127.0.0.1:" + port);
	}
}

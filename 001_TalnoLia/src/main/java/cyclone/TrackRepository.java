/*
 * Loads cyclone tracks from MongoDB for a given instant. The constructor connects once, using the
 * host and port read from IniConfig under DATABASE_HOST and DATABASE_PORT, and selects the
 * "melbourne" collection of the "cyclones" database. loadTracks then rebuilds the public tracks
 * list from every stored track whose TimeStart and TimeFinish enclose the instant. Each document
 * and its centers become CycloneTrack and CycloneCenterRecord objects. CycloneTrackLayer calls
 * loadTracks and reads tracks right after.
 */
package cyclone;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.Mongo;
import com.mongodb.MongoException;

import app.config.IniConfig;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Repository of cyclone tracks
 *
 */
public class TrackRepository {
	/** Mongo instance */
	  private Mongo mongo;
	  /** MongoDB instance */
	  private DB database;
	  /** MongoDB collection */
	  private DBCollection trackCollection;
	  /** Database cursor*/
	  private DBCursor cursor;
	  /**
	   * Holds CycloneTrack objects; each loadTracks call replaces it rather than appending to it.
	   */
	  public List tracks;
	  private static Logger logger = Logger.getLogger(TrackRepository.class);
	  
	  /**
	   * Constructor
	   */
	public TrackRepository() {
		logger.debug("Connecting to MongoDB");
		// A failed connection is only logged; trackCollection stays null, and loadTracks then
		// returns an empty list.
		try {
			mongo = new Mongo(IniConfig.getInstance().getString(ConfigSection.DATABASE, ConfigKey.DATABASE_HOST),
					IniConfig.getInstance().getInt(ConfigSection.DATABASE, ConfigKey.DATABASE_PORT));
			  database = mongo.getDB("cyclones");
			  trackCollection = database.getCollection("melbourne");

		} catch (UnknownHostException e) {
			logger.error("Error connecting to the MongoDB", e);
		} catch (MongoException e) {
			logger.error("Error connecting to the MongoDB", e);
		}
		  
												
	}
	
	/**
	 * Queries tracks by condition and loads to the model
	 * @param searchTime search time
	 */
	public final void loadTracks(Calendar searchTime){
		// query condition
		BasicDBObject query = new BasicDBObject();
		
		tracks = new ArrayList();
		// Without a connection there is nothing to query: the list stays empty.
		if (trackCollection == null)
			return;
		logger.debug("Making query to MongoDB");
		// Both bounds are inclusive: a track that starts or ends exactly at the search time still
		// matches.
		query.put("TimeStart", new BasicDBObject("$lte", searchTime.getTime()));
	    query.put("TimeFinish", new BasicDBObject("$gte", searchTime.getTime()));
	    cursor = trackCollection.find(query);
		while(cursor.hasNext()) {
				CycloneTrack eventRecord = new CycloneTrack();
				// Basic attributes
			    eventRecord.setTrackId((String)cursor.next().get("id"));
				// These casts require the stored values to be integers; a missing value fails when
				// it is unboxed into the int setters.
				eventRecord.setStatus((Integer)(cursor.curr().get("stat")));
				eventRecord.setStartStep((Integer)cursor.curr().get("ifst"));
				eventRecord.setLastStep((Integer)cursor.curr().get("ilst"));
				eventRecord.setIntervalCount((Integer)(cursor.curr().get("nit")));										
				eventRecord.setTimeStart((Date)(cursor.curr().get("TimeStart")));
				eventRecord.setTimeFinish((Date)(cursor.curr().get("TimeFinish")));
				// Tracks
				BasicDBObject trackUnit = (BasicDBObject)cursor.curr().get("centers");
				Set keysTrackUnit = trackUnit.keySet();
				// Center records
				for (Iterator itTrackUnit = keysTrackUnit.iterator(); itTrackUnit.hasNext();) {
				   Object key = itTrackUnit.next();
				   BasicDBObject order = (BasicDBObject) trackUnit.get(key);
				   CycloneCenterRecord centerRecord = new CycloneCenterRecord();
				   centerRecord.setTime((java.util.Date)order.get("time"));
				   centerRecord.setStat(order.getInt("stat"));
				   centerRecord.setIop(order.getInt("iop"));
				   // Stored doubles are narrowed to float.
				   centerRecord.setLon((float)order.getDouble("lon"));
				   centerRecord.setLat((float)order.getDouble("lat"));
				   centerRecord.setSpeed((float)order.getDouble("f"));
				   centerRecord.setHeading((float)order.getDouble("c"));
				   centerRecord.setDewPoint((float)order.getDouble("dp"));
				   centerRecord.setRadius((float)order.getDouble("rd"));
				   centerRecord.setHeight((float)order.getDouble("zs"));
				   centerRecord.setUWind((float)order.getDouble("up"));
				   centerRecord.setDewPoint((float)order.getDouble("dp"));
				   centerRecord.setVWind((float)order.getDouble("vp"));
				   centerRecord.setLonVelocity((float)order.getDouble("lonv"));
				   centerRecord.setLatVelocity((float)order.getDouble("latv"));
				   centerRecord.setSequence(order.getLong("q"));
				   
				   // Appended to the track's live centers list.
				   eventRecord.getCenters().add(centerRecord);
				   
				}
				// A track is added only after all of its centers have been read.
				tracks.add(eventRecord);
		}

		logger.debug("Query is done");
	}

	
}

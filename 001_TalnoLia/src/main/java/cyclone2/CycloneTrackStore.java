package cyclone2;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.Mongo;
import com.mongodb.MongoException;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.config.IniConfig;

import org.apache.log4j.Logger;

/**
 * Class that is responsible for collecting data
 * about tracks from MongoDB database then
 * providing access to gathered data.
 * 
 * 
 */


public class CycloneTrackStore{
    private Mongo mongo;
	private DB database;
	private DBCollection collection;
	private DBCursor cursor; 
	private static Logger logger = Logger.getLogger(CycloneTrackStore.class);
	public List tracks;

    // ---------------------------------------------------------------------------------------
    public CycloneTrackStore()
    {
    	logger.debug("Connecting to MongoDB");
    	
		// On failure only an error is logged, and collection stays null.
		try {
			mongo = new Mongo(IniConfig.getInstance().getString(DbSection.DATABASE, DbSetting.DATABASE_HOST),IniConfig.getInstance().getInt(DbSection.DATABASE, DbSetting.DATABASE_PORT));
			// Database "cyclones", collection "ibtracks".
			database = mongo.getDB("cyclones");
			collection = database.getCollection("ibtracks");
		} catch (UnknownHostException e) {					
			logger.error("Error connecting to the MongoDB",e);
		} catch (MongoException e) {
			logger.error("Error connecting to the MongoDB",e);
		}	
    }
    // ---------------------------------------------------------------------------------------   
    /**
     * Loading tracks from the database which should be displayed and storing 
     * them in this.tracks list.
     * 
     * @param currentDate - Calendar representing scroller time
     */
    public final void loadTracks(Calendar currentDate)
    {
    	BasicDBObject query = new BasicDBObject();
    	Set<String> keys;
    	   	
    	// Each call replaces the list, so a list already handed out keeps its old contents.
    	tracks = new ArrayList();
    	// Without a connection there is nothing to query: the list stays empty.
    	if (collection == null)
    		return;
    	
    	logger.debug("ibTracks layer is making query to MongoDB");
    	// Picks tracks whose time span contains currentDate, with both bounds inclusive.
    	query.put("TimeStart" ,new BasicDBObject("$lte" , currentDate.getTime())); 
    	query.put("TimeFinish" ,new BasicDBObject("$gte" , currentDate.getTime()));
    	
    	cursor = collection.find(query);    	
	    while(cursor.hasNext()) 
	    {	   	        
        	TrackSegment tSegment = new TrackSegment();     //creates new segment for each track and stores this segment of track in this.tracks list
        	// next() advances the cursor and must stay. The following curr() calls read the same
        	// document.
        	cursor.next().get("Serial_Num");  // value not used
        	cursor.curr().get("TimeStart");  // value not used
        	cursor.curr().get("TimeFinish");   // value not used
        	
        	// Each value of the embedded "centers" document is one point. Points follow the order
        	// of its key set.
        	BasicDBObject temp = (BasicDBObject) cursor.curr().get("centers");
        	keys = temp.keySet();
        	Iterator keysIterator = keys.iterator();
        	while (keysIterator.hasNext())
        	{
	        	try
	        	{
	        		// A point lacking Longitude or Latitude throws NullPointerException. The point
	        		// is only added after every field is set, so it is skipped whole and the rest
	        		// of the track is kept.
	        		BasicDBObject o = (BasicDBObject) temp.get((String)keysIterator.next());
		        	TrackPoint trackPoint = new TrackPoint();	        	
		        	trackPoint.setLongitude(new Float(o.getDouble("Longitude")));
		        	trackPoint.setTime( (Date)o.get("ISO_time") ); 
		        	trackPoint.setLatitude(new Float(o.getDouble("Latitude")));     
		        	tSegment.points.add(trackPoint);
	        	}
	        	catch(NullPointerException exc)
	        	{
	        		logger.debug("Founded corrupted lon and lat in file. Skipping this point.");
	        	}
	        }
        	// A segment is added even when all its points were skipped.
        	tracks.add(tSegment);
	    }

	   logger.debug("ibtracks layer's query is done"); 
    }
}

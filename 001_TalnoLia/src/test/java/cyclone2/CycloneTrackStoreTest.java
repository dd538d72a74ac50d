/*
 * Checks that CycloneTrackStore.loadTracks reads the ibtracks collection of the cyclones database.
 * Only the track whose span holds the requested time may be loaded. Points without a position are
 * dropped, and the remaining points keep their order as the track's one segment.
 */
package cyclone2;

import static org.junit.Assert.assertEquals;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;

import cyclone.InMemoryMongo;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class CycloneTrackStoreTest extends InMemoryMongo {

	/** A track with a point every 6 hours from start, each a degree west and north of the last. */
	private static BasicDBObject track(String serial, long start, int count) {
		BasicDBObject centers = new BasicDBObject();
		for (int i = 0; i < count; i++) {
			// Point i lies at longitude 170 - i and latitude -12 + i.
			centers.append(String.valueOf(i), new BasicDBObject("ISO_time", new Date(start + 6 * HOUR * i))
					.append("Longitude", 170.0 - i).append("Latitude", -12.0 + i));
		}
		return new BasicDBObject("Serial_Num", serial).append("TimeStart", new Date(start))
				.append("TimeFinish", new Date(start + 6 * HOUR * (count - 1))).append("centers", centers);
	}

	@Test
	public void loadsOnlyTracksWhoseSpanHoldsTheTimeSkippingPointsWithoutPosition() {
		Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		time.clear();
		time.set(2003, Calendar.JANUARY, 1, 0, 0);
		long t = time.getTimeInMillis();
		// the first starts at the time itself (the bound is inclusive) and has a point without latitude
		BasicDBObject starting = track("starting", t, 4);
		((BasicDBObject) ((BasicDBObject) starting.get("centers")).get("1")).removeField("Latitude");
		DBCollection tracks = client.getDB("cyclones").getCollection("ibtracks");
		// "starting" spans t to t + 18 h, "earlier" t - 24 h to t - 12 h and "later" t + 6 h to t
		// + 12 h. Only "starting" holds t.
		tracks.insert(starting, track("earlier", t - 24 * HOUR, 3), track("later", t + 6 * HOUR, 2));

		CycloneTrackStore store = new CycloneTrackStore();
		store.loadTracks(time);
		assertEquals(1, store.tracks.size());
		TrackSegment segment = (TrackSegment) store.tracks.get(0);
		assertEquals(3, segment.points.size());
		// These are the original indexes of the points left once point 1, which has no latitude,
		// is dropped. Point k must be at time t + 6 h * k, longitude 170 - k and latitude -12 + k.
		int[] kept = { 0, 2, 3 };
		for (int i = 0; i < kept.length; i++) {
			TrackPoint point = (TrackPoint) segment.points.get(i);
			assertEquals(new Date(t + 6 * HOUR * kept[i]), point.getTime());
			assertEquals(170f - kept[i], point.getLongitude(), 0f);
			assertEquals(-12f + kept[i], point.getLatitude(), 0f);
		}
	}
}

/*
 * Inserts three tracks into the melbourne collection of the cyclones database and calls
 * TrackRepository.loadTracks for 1 January 2003 00:00 GMT. It checks that only the track whose
 * TimeStart to TimeFinish span holds that time is loaded. It also checks that the loaded track's
 * centers come back in insertion order, each with its time, longitude and latitude.
 */
package cyclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class TrackRepositoryTest extends InMemoryMongo {

	/** A track with a center every 6 hours from start, each center a degree east and south of the last. */
	private static BasicDBObject track(String id, long start, int count) {
		BasicDBObject centers = new BasicDBObject();
		for (int i = 0; i < count; i++) {
			// Center i is stored under the key "i" and carries q = i. Each other numeric field is
			// set to 1.5 and is not checked.
			BasicDBObject center = new BasicDBObject("time", new Date(start + 6 * HOUR * i)).append("stat", 1).append("iop", 0).append("q", i);
			for (String field : "f c dp rd zs up vp lonv latv".split(" ")) {
				center.append(field, 1.5);
			}
			centers.append(String.valueOf(i), center.append("lon", 100.0 + i).append("lat", -40.0 - i));
		}
		// TimeFinish is the time of the last center: start + 6 h * (count - 1).
		return new BasicDBObject("id", id).append("stat", 1).append("ifst", 1).append("ilst", count).append("nit", count)
				.append("TimeStart", new Date(start)).append("TimeFinish", new Date(start + 6 * HOUR * (count - 1))).append("centers", centers);
	}

	@Test
	public void loadsOnlyTracksWhoseSpanHoldsTheTimeWithTheirCentersInOrder() {
		Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		time.clear();
		time.set(2003, Calendar.JANUARY, 1, 0, 0);
		long t = time.getTimeInMillis();
		// With t the requested time, "ending" spans t - 12 h to t, "earlier" spans t - 24 h to t -
		// 18 h, and "later" spans t + 6 h to t + 12 h.
		DBCollection tracks = client.getDB("cyclones").getCollection("melbourne");
		// the first ends at the time itself (the bound is inclusive), the others before and after it
		tracks.insert(track("ending", t - 12 * HOUR, 3), track("earlier", t - 24 * HOUR, 2), track("later", t + 6 * HOUR, 2));

		TrackRepository repository = new TrackRepository();
		repository.loadTracks(time);
		assertEquals(1, repository.tracks.size());
		CycloneTrack track = (CycloneTrack) repository.tracks.get(0);
		// The track's id is checked through its toString.
		assertTrue(track.toString().contains("id=ending"));
		assertEquals(3, track.getCenters().size());
		for (int i = 0; i < 3; i++) {
			CycloneCenterRecord center = (CycloneCenterRecord) track.getCenters().get(i);
			// Center i must be at t - 12 h + 6 h * i, longitude 100 + i and latitude -40 - i. For
			// example, center 2 is at t, 100 E, 42 S.
			assertEquals(new Date(t - 12 * HOUR + 6 * HOUR * i), center.getTime());
			assertEquals(100f + i, center.getLon(), 0f);
			assertEquals(-40f - i, center.getLat(), 0f);
		}
	}
}

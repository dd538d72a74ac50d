package cyclone2;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing segment of cyclone track;
 * List of point in this segment is stored 
 * in List points.
 * 
 *
 */

public final class TrackSegment
{
	/**
	 * Points that creates this segment of track.
	 */
	List points = new ArrayList();	
}

package cyclone2;

import java.util.Date;

/**
 * Class representing cyclone track point
 * 
 *
 */

final class TrackPoint
{
	/**
	 * Coordinates are in degrees, as IbTracksLayer passes them to Position.fromDegrees.
	 */
	private float longitude;
	private float latitude;
	/**
	 * The Date is stored and returned by reference, so callers share the same instance.
	 */
	private Date time;
	
	/**
	 * Returns longitude of the track point.
	 * 
	 * @return longitude
	 */
	public final float getLongitude() {
		return longitude;
	}
	/**
	 * Sets longitude of the track point.
	 * 
	 * @param longitude longitude
	 */
	public final void setLongitude(float longitude) {
		this.longitude = longitude;
	}
	/**
	 * Returns latitude of the track point.
	 * 
	 * @return latitude
	 */
	public final float getLatitude() {
		return latitude;
	}
	/**
	 * Sets latitude of the track point.
	 * 
	 * @param latitude latitude
	 */
	public final void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	/**
	 * Returns time of the track point.
	 * 
	 * @return time
	 */
	public final Date getTime() {
		return time;
	}
	/**
	 * Sets time of the track point.
	 * 
	 * @param time time
	 */
	public final void setTime(Date time) {
		this.time = time;
	}
}

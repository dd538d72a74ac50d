/*
 * Mutable holder for one cyclone center observation, filled field by field by TrackRepository from
 * one entry of a track's "centers" sub-document. Only time, longitude and latitude have getters;
 * CycloneTrackLayer reads them to place a labelled marker and extend the track line.
 */
package cyclone;

/**
 * Cyclone center record class 
 */
final class CycloneCenterRecord {
	/** Observation time */
	  private java.util.Date time;
	  /** Actual status of center*/
	  private int stat;
	  /**
	   * Taken from the center's "iop" key; it has no getter and appears only in toString.
	   */
	  private int iop;
	  /** Longitude in degrees	*/
	  private float lon;
	  /** Latitude in degrees	*/
	  private float lat;
	  /** Cyclone speed	*/
	  private float speed;
	  /** Trajectory azimuth	*/
	  private float heading;
	  /** Dew point	*/
	  private float dewPoint;
	  /** Radius	*/
	  private float radius;
	  /** Height	*/
	  private float height;
	  /**
	   * Taken from the "up" key; no getter, shown only by toString.
	   */
	  private float uWind;
	  /**
	   * Taken from the "vp" key; no getter, shown only by toString.
	   */
	  private float vWind;
	  /** Longitude component of cyclone velocity */
	  private float lonVelocity;
	  /** Latitude component of cyclone velocity 	*/
	  private float latVelocity;
	  /**
	   * Taken from the "q" key, read as a long.
	   */
	  private long sequence;

	
	  
	/**
	 * Every field keeps its default (null time, zeros) until the setters run.
	 */
	public CycloneCenterRecord() {
	}
	
	/**
	 * Returns date
	 * @return date
	 */
	public final java.util.Date getTime() {
		return time;
	}
	/**
	 * Sets date
	 * @param time observation time
	 */
	public final void setTime(java.util.Date time) {
		this.time = time;
	}
	public final void setStat(int stat) {
		this.stat = stat;
	}
	public final void setIop(int iop) {
		this.iop = iop;
	}
	public final float getLon() {
		return lon;
	}
	public final void setLon(float lon) {
		this.lon = lon;
	}
	public final float getLat() {
		return lat;
	}
	public final void setLat(float lat) {
		this.lat = lat;
	}
	public final void setSpeed(float speed) {
		this.speed = speed;
	}
	public final void setHeading(float heading) {
		this.heading = heading;
	}
	public final void setDewPoint(float dewPoint) {
		this.dewPoint = dewPoint;
	}
	public final void setRadius(float radius) {
		this.radius = radius;
	}
	public final void setHeight(float height) {
		this.height = height;
	}
	public final void setUWind(float up) {
		this.uWind = up;
	}
	public final void setVWind(float vp) {
		this.vWind = vp;
	}
	public final void setLonVelocity(float lonv) {
		this.lonVelocity = lonv;
	}
	public final void setLatVelocity(float latv) {
		this.latVelocity = latv;
	}
	public final void setSequence(long q) {
		this.sequence = q;
	}
	
	/**
	 * Depends on stat alone, so all records with the same stat share a hash bucket; equals is not
	 * overridden, so two records are equal only when they are the same object.
	 */
	@Override
	public final int hashCode() {
		return stat * 5;
	}
	
	/**
	 * Most values are labelled with the short storage keys TrackRepository reads them from (f, c,
	 * dp, rd, zs, up, vp, lonv, latv, q), so output can be matched against the stored document.
	 */
	@Override
	public final String toString() {
		return "CycloneCenterRecord [" 
		+ "time=" + time
		+ ", stat=" + stat
		+ ", iop=" + iop
		+ ", lon=" + lon
		+ ", lat=" + lat
		+ ", f=" + speed
		+ ", c=" + heading
		+ ", dp=" + dewPoint
		+ ", rd=" + radius
		+ ", zs=" + height
		+ ", up=" + uWind
		+ ", vp=" + vWind
		+ ", lonv=" + lonVelocity
		+ ", latv=" + latVelocity
		+ ", q=" + sequence
		+ "]";
	}
	
}

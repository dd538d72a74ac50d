/*
 * Holds one stored cyclone track: its id, status, step numbers, interval count, the time window it
 * covers and its list of center records. TrackRepository fills it through the setters and appends
 * CycloneCenterRecord objects to the list returned by getCenters. CycloneTrackLayer then walks
 * that list in order to draw the track.
 */
package cyclone;

import java.util.ArrayList;
import java.util.List;

/**
 * Cyclone Track class
 *
 */
public final class CycloneTrack {
	
	/** Track id */
	  private String trackId;
	  /**Trajectory status	*/
	  private int status;
	  /** Number of first step */
	  private int startStep;
	  /** Number of the last step	*/
	  private int lastStep;
	  /**
	   * Set from the stored "nit" value.
	   */
	  private int intervalCount;
	  /** Initial date*/
	  private java.util.Date timeStart;
	  /** Final date*/
	  private java.util.Date timeFinish;
	  /** Central points*/
	  private List centers = new ArrayList();

	
	  /**
	   * Constructor
	   */
	public CycloneTrack() {
	}

	public final void setTrackId(String id) {
		this.trackId = id;
	}
	public final void setStatus(int stat) {
		this.status = stat;
	}
	public final void setStartStep(int ifst) {
		this.startStep = ifst;
	}
	public final void setLastStep(int ilst) {
		this.lastStep = ilst;
	}
	public final void setIntervalCount(int nit) {
		this.intervalCount = nit;
	}
	public final void setTimeStart(java.util.Date dt) {
		this.timeStart = dt;
	}
	public final void setTimeFinish(java.util.Date dt) {
		this.timeFinish = dt;
	}
	/**
	 * Returns the live list rather than a copy: the repository adds centers through it, and
	 * readers see them in insertion order.
	 */
	public final List getCenters() {
		return this.centers;
	}
	
	@Override
	public final String toString() {
		return "CycloneTrack [" 
		+ "id=" + trackId
		+ ", stat=" + status
		+ ", ifst=" + startStep
		+ ", ilst=" + lastStep
		+ ", nit=" + intervalCount
		+ ", TimeStart=" + timeStart
		+ ", TimeFinish=" + timeFinish
		+ ", centers=" + centers
		+ "]";
	}

	
	
	
}

/*
 * Point marker that also carries the time of the center it stands for; CycloneTrackLayer sets it
 * to the minute-truncated center time.
 */
package cyclone;

import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.render.PointPlacemark;

import java.util.Calendar;

/**
 * Timed placemark
 *
 */
public final class TimePlacemark extends PointPlacemark{

	private Calendar time;
	
	public TimePlacemark(Position pos) {
		super(pos);
	}

	public final void setTime(Calendar time){
		this.time = time;
	}
	
	public final Calendar getTime(){
		return this.time;
	}

}

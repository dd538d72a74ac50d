/*
 * Draws cyclone tracks for the time picked on the time scroller. Each call to setScrollTime clears
 * the layer, asks the CycloneTrackStore for every track whose start and finish times enclose that
 * hour, and turns each track into labelled placemarks plus surface paths. A track is split at the
 * point whose time equals the scroller hour, so the part up to that point is drawn in cyan and the
 * rest in yellow; with no such point the whole track is yellow. setTimeSource must be called
 * before the first setScrollTime, because that method reads the time source for its log line.
 */
package cyclone2;

import cyclone.TimePlacemark;

import graticule.SurfacePath;

import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.BasicShapeAttributes;
import gov.nasa.worldwind.render.Material;
import gov.nasa.worldwind.render.PointPlacemarkAttributes;
import gov.nasa.worldwind.render.ShapeAttributes;

import app.resource.ResourceLocator;

import timescroll.TimeScrollModel;
import timescroll.TimeScrollView;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Class that show and manage ibTracks layer.
 * 
 *  
 */

public class IbTracksLayer  extends RenderableLayer implements TimeScrollView
{	
	private TimeScrollModel timeSource;
	private List segments;
	/**
	 * Built together with the layer, so the MongoDB connection is attempted at construction; if
	 * that failed, loadTracks yields an empty list and the layer draws nothing.
	 */
	private CycloneTrackStore trackStore = new CycloneTrackStore();
	private static Logger logger = Logger.getLogger(IbTracksLayer.class);
    
	// ---------------------------------------------------------------------------------------
	/**
	 * Adds new renderables if timescroll has changed time.
	 * 
	 * @param year int representing current timescroll year
	 * @param month int representing current timescroll month
	 * @param day int representing current timescroll day of month
	 * @param hour int representing current timescroll hour of day
	 */
	@Override
	public final void setScrollTime(int year, int month, int day, int hour)
	{
		Iterator segmentsIterator;  
		TrackSegment tSegment;
		TrackPoint tPoint;
		TimePlacemark placemark;
		PointPlacemarkAttributes placemarkAttributes;
	
		// Holds the time of the last point that got a full date label; later points are compared
		// with it by day of month to choose their label form.
		Calendar prevDate = Calendar.getInstance();
		Calendar currentDate;
		
		// Everything from the previous scroller time is dropped first, so each call shows only the
		// tracks of the new hour.
		removeAllRenderables();
		
		currentDate = Calendar.getInstance(); 
		currentDate.set(Calendar.YEAR, year);
		// The month goes straight into Calendar.MONTH, which counts January as 0.
		currentDate.set(Calendar.MONTH, month);
		currentDate.set(Calendar.DAY_OF_MONTH, day);
		currentDate.set(Calendar.HOUR_OF_DAY, hour);
		// Minutes, seconds and milliseconds are zeroed so that the time can equal track point
		// times that fall on the hour, as the equality test below needs.
		currentDate.set(Calendar.MINUTE,0);
		currentDate.set(Calendar.SECOND,0);
		currentDate.set(Calendar.MILLISECOND,0);
		
		// Throws a NullPointerException if setTimeSource has not been called yet.
		logger.debug("ibTracksLayer: OnTimeChanged: new date = " + TimeScrollModel.formatCalendar(timeSource.getCurrent()));
		
		trackStore.loadTracks(currentDate);               //we load all tracks from MongoDB that belongs to present time
		// loadTracks replaces its list on each call, so this refers to the result of the query
		// just made.
		segments=trackStore.tracks;
		segmentsIterator = segments.iterator();	
		while(segmentsIterator.hasNext()) 
		{
			// Positions gathered since the start of the track, or since the current-time point
			// once that has been met.
			ArrayList trackPoints = new ArrayList();      //array of points that are represents one track, we use it for painiting path of one track
			SurfacePath path;   // we need Surface path for shapeAttribute
			tSegment = (TrackSegment) segmentsIterator.next();
			
			for (int i=0; i<tSegment.points.size(); i++)
			{		
				float latitude;		
				float longitude;		
				
				tPoint = (TrackPoint) tSegment.points.get(i);
						
				latitude = tPoint.getLatitude();
				longitude = tPoint.getLongitude();
				trackPoints.add(Position.fromDegrees(latitude, longitude));
				String labelText;
				Calendar c = Calendar.getInstance();
				c.setTime(tPoint.getTime());
				// The first point gets a full label and becomes the reference; a later point gets
				// a full label only when its day of month differs from the reference, otherwise
				// just the hour. For points at day 3 hour 18, day 4 hour 0 and day 4 hour 6, the
				// labels are month,3 year 18:00, then month,4 year 0:00, then 6:00.
				if (i==0)
				{
					labelText = c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + "," + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.YEAR) + " " + c.get(Calendar.HOUR_OF_DAY) + ":00";
					prevDate.setTime(tPoint.getTime());
				}
				else
				{
					if (c.get(Calendar.DAY_OF_MONTH)!=prevDate.get(Calendar.DAY_OF_MONTH)) 
					{
						labelText = c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + "," + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.YEAR) + " " + c.get(Calendar.HOUR_OF_DAY) + ":00";
						prevDate.setTime(tPoint.getTime());						
					} else
					{
						labelText = c.get(Calendar.HOUR_OF_DAY) + ":00";
					}					
				}
				
				// Dates are compared through toString, which shows whole seconds, so a point
				// matches only when its time equals the scroller hour to the second.
				if (tPoint.getTime().toString().equals(currentDate.getTime().toString()))    									
				{								
					placemark = new TimePlacemark(Position.fromDegrees(latitude, longitude));
					placemark.setTime(c);								
					placemark.setLabelText(labelText);			
					placemarkAttributes = new PointPlacemarkAttributes();						
					placemarkAttributes.setImageAddress(ResourceLocator.getInstance().getBasePath() + "CyclonePath/cyclone-center-tropical1.png");
					placemarkAttributes.setScale(0.15);    // Magic number.
					placemarkAttributes.setImageOffset(null);
					placemarkAttributes.setLabelScale(0.65);     // Changes size of point's lable.							
					
					placemark.setAttributes(placemarkAttributes);
					addRenderable(placemark);		
					
					// The path so far ends at this point and is drawn in cyan; trackPoints is then
					// restarted at this position so the yellow remainder joins it without a gap.
					path = new SurfacePath(trackPoints);

					ShapeAttributes sAttributes1 = new BasicShapeAttributes();
					sAttributes1.setOutlineMaterial(new Material(Color.CYAN));
					sAttributes1.setOutlineWidth(2d);
					placemark.setApplyVerticalExaggeration(false);               // Disables vertical exaggeration for the placemark.
					path.setAttributes(sAttributes1);
					
					ShapeAttributes highlightAttributes1 = new BasicShapeAttributes();
					highlightAttributes1.setOutlineMaterial(new Material(Color.RED));
					highlightAttributes1.setOutlineWidth(2d);
					path.setHighlightAttributes(highlightAttributes1);
					path.setAltitudeMode(WorldWind.ABSOLUTE);  // Defines mode how position's altitudes are interpreted.								
					addRenderable(path);
					
					trackPoints = new ArrayList();                  // Starts a new path segment at the current position.
					trackPoints.add(Position.fromDegrees(latitude, longitude));
				} else {
					// Points other than the current one get the same icon and label but leave the
					// running path untouched.
					placemark = new TimePlacemark(Position.fromDegrees(latitude, longitude));
					placemark.setTime(c);							
					placemark.setLabelText(labelText);			
					placemarkAttributes = new PointPlacemarkAttributes();						
					placemarkAttributes.setImageAddress(ResourceLocator.getInstance().getBasePath() + "CyclonePath/cyclone-center-tropical1.png");
					placemarkAttributes.setScale(0.15);  
					placemarkAttributes.setLabelScale(0.65);   // Changes size of point's lable.
					placemarkAttributes.setImageOffset(null);
					placemark.setAttributes(placemarkAttributes);
					addRenderable(placemark);
				}
			}
			// Draws whatever remains: the whole track when no point matched, or the part from the
			// current point on, which holds only that point when it is the last one.
			path = new SurfacePath(trackPoints);

			ShapeAttributes sAttributes = new BasicShapeAttributes();
			sAttributes.setOutlineMaterial(new Material(Color.YELLOW));
			sAttributes.setOutlineWidth(2d);
			path.setAttributes(sAttributes);
			
			ShapeAttributes highlightAttributes = new BasicShapeAttributes();
			highlightAttributes.setOutlineMaterial(new Material(Color.RED));
			highlightAttributes.setOutlineWidth(2d);
			path.setHighlightAttributes(highlightAttributes);
			path.setAltitudeMode(WorldWind.RELATIVE_TO_GROUND);					
			addRenderable(path);			
		}           		
	}

	@Override
	public final String getTitle() {
		return "IBTRACKS";
	}

	@Override
	public final JPanel getPanel() {
		return null;
	}

	/**
	 * Supplies the model that setScrollTime reads for its log line and that getModel returns.
	 */
	public final void setTimeSource(TimeScrollModel timeSource) {
		this.timeSource = timeSource;
	}

	@Override
	public final TimeScrollModel getModel()
	{
		return timeSource;
	}
}

/*
 * Draws the cyclone tracks active at a chosen hour on a World Wind globe. When the time scroll
 * reports a new hour, setScrollTime clears the layer and asks its TrackRepository for tracks whose
 * time window covers that hour. For each track it places one labelled marker per center. A center
 * whose time equals the chosen hour splits the track: the part up to it is drawn as a cyan path,
 * and the remainder from it onward as a yellow path. Paths and labels follow the list order of the
 * centers.
 */
package cyclone;

import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.BasicShapeAttributes;
import gov.nasa.worldwind.render.Material;
import gov.nasa.worldwind.render.PointPlacemarkAttributes;

import graticule.SurfacePath;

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
 * Cyclone track layer class
 *
 */
@SuppressWarnings({ "deprecation", "rawtypes" })
public class CycloneTrackLayer extends RenderableLayer
        implements TimeScrollView
{

	/** Time model */
    private TimeScrollModel model;
    /** Cyclone tracks */
    private List tracks;
    /**Repository of cyclone tracks*/
    private TrackRepository trackStore = new TrackRepository();
    /** Logger */
    private static Logger logger = Logger.getLogger(CycloneTrackLayer.class);

    /**
     * Constructor
     */
    public CycloneTrackLayer()
    {
    }

    // Fixed title for this layer.
    @Override
    public final String getTitle()
    {
        return "CycloneTrack";
    }

    // No settings panel is offered for this layer.
    @Override
    public final JPanel getPanel()
    {
        return null;
    }

    // Must be called before setScrollTime, whose debug message reads model.getCurrent() and fails
    // on a null model.
    public final void setModel(TimeScrollModel model)
    {
        this.model = model;
    }

    @Override
    public final TimeScrollModel getModel()
    {
        return model;
    }

    @Override
    public final void setScrollTime(int year, int month, int day, int hour)
    {
        // Here we have new time in "year-month-day-hour"
        // or to separate parts like below
        // year, month, day, hour
        Calendar firstLabel = Calendar.getInstance();

        // Drops everything drawn for the previous hour, so the layer shows only one hour's result
        // at a time.
        this.removeAllRenderables();

        // Builds the requested hour in the default time zone; month goes straight into
        // Calendar.MONTH, so it is expected zero-based (0 = January).
        Calendar newDate = Calendar.getInstance();
        newDate.set(Calendar.YEAR, year);
        newDate.set(Calendar.MONTH, month);
        newDate.set(Calendar.DAY_OF_MONTH, day);
        newDate.set(Calendar.HOUR_OF_DAY, hour);
        // Minutes, seconds and milliseconds are zeroed because getInstance starts from the current
        // instant; the repository query and the exact-match test below both compare against this
        // value.
        newDate.set(Calendar.MINUTE, 0);
        newDate.set(Calendar.SECOND, 0);
        newDate.set(Calendar.MILLISECOND, 0);

        logger.debug("CycloneTrackLayer: OnTimeChanged: new date = "
                + TimeScrollModel.formatCalendar(model.getCurrent()));

        // Replaces trackStore.tracks with a fresh list; without a database connection the list
        // comes back empty and nothing is drawn.
        trackStore.loadTracks(newDate);
        tracks = trackStore.tracks;
        if(tracks == null){
        	throw new NullPointerException("Tracks is null");
        }
        List<Position> marks;
        CycloneCenterRecord centerRecord;
        BasicShapeAttributes lineAttrs;
        SurfacePath trackPath;
        // Each track is drawn independently; marks collects the positions of the path currently
        // being built.
        for (Iterator<CycloneTrack> it = tracks.iterator(); it.hasNext();) {
			CycloneTrack track = it.next();
			marks = new ArrayList<Position>();
				// Centers of cyclone
				for (int i=0; i< track.getCenters().size(); i++){
					// Centers are read in list order, which is the order the repository appended
					// them.
					centerRecord = (CycloneCenterRecord)track.getCenters().get(i);
					float latitude = centerRecord.getLat();
	            	float longitude = centerRecord.getLon();
	            	marks.add((Position.fromDegrees(latitude, longitude)));
	            	java.util.Date te = centerRecord.getTime();
	            	Calendar calEnd = Calendar.getInstance();
	            	calEnd.setTime(te);
	            	// время центра, обрезанное до минут
	            	Calendar calEndDown = Calendar.getInstance();
	            	// Truncates the center time to whole minutes for use in the label and in the
	            	// placemark's time.
	            	calEndDown.set(calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH), calEnd.get(Calendar.DAY_OF_MONTH), calEnd.get(Calendar.HOUR_OF_DAY), calEnd.get(Calendar.MINUTE), 0);
	            	// getInstance leaves the current milliseconds in place, so they are cleared
	            	// separately.
	            	calEndDown.clear(Calendar.MILLISECOND);
	            	String ctl;
	            	// The first center, and any center whose day of month differs from the last
	            	// fully labelled one, get "Mon,day year hour:00"; the others get only
	            	// "hour:00". For example, centers at 18:00 and 21:00 on the 3rd and then 00:00
	            	// on the 4th give a full label, then "21:00", then a full label. Only the day
	            	// of month is compared, and minutes always print as 00.
	            	if (i==0){    // Отображение времени
	            		ctl = calEndDown.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US)+","+calEndDown.get(Calendar.DAY_OF_MONTH)+" "+calEndDown.get(Calendar.YEAR)
            					+" "+calEndDown.get(Calendar.HOUR_OF_DAY)+":00";
            			  // firstLabel remembers the center that got the last full label and is
            			  // reset at each track's first center.
            			  firstLabel.setTime(centerRecord.getTime());
            		} 
	            	else if (calEndDown.get(Calendar.DAY_OF_MONTH)!=firstLabel.get(Calendar.DAY_OF_MONTH)){
	            		// Отображение времени
	            		ctl = calEndDown.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US)+","+calEndDown.get(Calendar.DAY_OF_MONTH)+" "+calEndDown.get(Calendar.YEAR)
            						+" "+calEndDown.get(Calendar.HOUR_OF_DAY)+":00";
            				 
            				firstLabel.setTime(centerRecord.getTime());
	            	}
	            	else {
	            		ctl = calEndDown.get(Calendar.HOUR_OF_DAY)+":00";
	            	} 
	            	// отображение меток для текущей даты
	            	if(centerRecord.getTime().toString().equals(newDate.getTime().toString())){
	            		// The test above compares Date.toString strings, which print to the
	            		// second, so only a center at exactly the chosen hour, with minute and
	            		// second zero, takes this branch.
	            		TimePlacemark cycloneCenterPlacemark = new TimePlacemark(Position.fromDegrees(latitude, longitude));
	            		cycloneCenterPlacemark.setTime(calEndDown);
	            		// the text below the placemark.
	            		cycloneCenterPlacemark.setLabelText(ctl);
	            		// атрибуты метки
	            		PointPlacemarkAttributes placemarkAttributes = new PointPlacemarkAttributes();
	            		String iconPath;
	            		// Both branches use this same icon, resolved under the application's
	            		// resource base path, with image scale 0.15 and label scale 0.65.
	            		iconPath = ResourceLocator.getInstance().getBasePath()+"CyclonePath/cyclone-center-tropical1.png";
	            		placemarkAttributes.setImageAddress(iconPath);
	            		placemarkAttributes.setScale(0.15);
	            		placemarkAttributes.setLabelScale(0.65);
	            		placemarkAttributes.setImageOffset(null);
	            		cycloneCenterPlacemark.setAttributes(placemarkAttributes);
	            		// Добавление метки
	            		this.addRenderable(cycloneCenterPlacemark);
	            		
	            		// Отрисовка разрыва в траектории
	            		trackPath = new SurfacePath(marks);
	            		// Атрибуты разрыва
	            		lineAttrs = new BasicShapeAttributes();
	            		// The cyan path runs from the track start, or from the previous matched
	            		// center, up to and including this one.
	            		lineAttrs.setOutlineMaterial(new Material(Color.CYAN));
	            		lineAttrs.setOutlineWidth(2);
	            		cycloneCenterPlacemark.setApplyVerticalExaggeration(false);
	            		// Добавление разрыва
	            		trackPath.setAttributes(lineAttrs);
	            		BasicShapeAttributes highlightAttrs = new BasicShapeAttributes();
	            		highlightAttrs.setOutlineMaterial(new Material(Color.red));
	            		highlightAttrs.setOutlineWidth(2);
	            		trackPath.setHighlightAttributes(highlightAttrs);
	            		// Drawn with absolute altitude, while the yellow remainder is relative to
	            		// ground.
	            		trackPath.setAltitudeMode(WorldWind.ABSOLUTE);
	            		this.addRenderable(trackPath);
	            		// Инициализация массива координат от текущей точки
	            		marks = new ArrayList<Position>();
	            		// Restarts the point list at this center, so the next path begins where
	            		// the cyan one ends and leaves no gap.
	            		marks.add(Position.fromDegrees(latitude, longitude));
	            	}else{
	            		// Non-matching centers get the same marker but do not split the path.
	            		TimePlacemark cycloneCenterPlacemark = new TimePlacemark(Position.fromDegrees(latitude, longitude));
	               	    cycloneCenterPlacemark.setTime(calEndDown);
	            		// the text below the placemark.
	            	    cycloneCenterPlacemark.setLabelText(ctl);
	            		// атрибуты метки
	            		PointPlacemarkAttributes placemarkAttributes = new PointPlacemarkAttributes();
	            		String iconPath;
	            		iconPath = ResourceLocator.getInstance().getBasePath()+"CyclonePath/cyclone-center-tropical1.png";
	            		placemarkAttributes.setImageAddress(iconPath);
	            		placemarkAttributes.setScale(0.15);
	            		placemarkAttributes.setLabelScale(0.65);
	            		placemarkAttributes.setImageOffset(null);
	            		cycloneCenterPlacemark.setAttributes(placemarkAttributes);
	            		// Добавление метки
	            		this.addRenderable(cycloneCenterPlacemark);
	            		
	            	}
	            	
				}
            	// Draws the points collected since the last split, or the whole track if no center
            	// matched the hour; a track with no centers gives a path built from an empty list.
            	trackPath = new SurfacePath(marks);
            	// Line properties
            	lineAttrs = new BasicShapeAttributes();
            	lineAttrs.setOutlineMaterial(new Material(Color.YELLOW));
            	lineAttrs.setOutlineWidth(2);
            	trackPath.setAttributes(lineAttrs);
            	BasicShapeAttributes highlightAttrs = new BasicShapeAttributes();
            	// Red outline when highlighted, the same as on the cyan path.
            	highlightAttrs.setOutlineMaterial(new Material(Color.red));
            	highlightAttrs.setOutlineWidth(2);
            	trackPath.setHighlightAttributes(highlightAttrs);
            	trackPath.setAltitudeMode(WorldWind.RELATIVE_TO_GROUND);
            	// Линия полной траектории
            	this.addRenderable(trackPath);
        }
       
    }

}

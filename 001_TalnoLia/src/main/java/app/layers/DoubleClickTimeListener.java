/*
 * On a left double-click on a TimePlacemark, sets every time scroll layer in the clicked window to
 * the placemark's year, month, day and hour. The event source is cast to WorldWindowGLJPanel to
 * reach its layer list. The ViewGrid passed to the constructor is not kept.
 */
package app.layers;

import gov.nasa.worldwind.awt.WorldWindowGLJPanel;
import gov.nasa.worldwind.event.SelectEvent;
import gov.nasa.worldwind.event.SelectListener;
import gov.nasa.worldwind.layers.LayerList;

import java.util.Calendar;

import cyclone.TimePlacemark;
import timescroll.TimeScrollModel;
import timescroll.TimeScrollView;

public final class DoubleClickTimeListener implements SelectListener
{
	public DoubleClickTimeListener(ViewGrid parent)
	{ super(); }

	public final void selected(SelectEvent event)
	{
		if(!(event.getTopObject() instanceof TimePlacemark))
			return;

		TimePlacemark tpm = (TimePlacemark) event.getTopObject();

		if(!event.getEventAction().equals(SelectEvent.LEFT_DOUBLE_CLICK))
			return;

		// A source that is not a WorldWindowGLJPanel makes this cast throw ClassCastException.
		LayerList layers = ((WorldWindowGLJPanel)event.getSource()).getModel().getLayers();

		for(int i = 0; i < layers.size(); i++)
		{
			if(layers.get(i) instanceof TimeScrollView)
			{
				TimeScrollModel tModel = ((TimeScrollView) layers.get(i)).getModel();
				Calendar cal = Calendar.getInstance();
				cal.setTime(tpm.getTime().getTime());
				// Calendar.MONTH is zero-based, so a placemark in March passes 2, and DATE is the
				// day of the month.
				tModel.setCurrentFields(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY));
			}
		}
	}
}

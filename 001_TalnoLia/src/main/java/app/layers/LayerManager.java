/*
 * Walks each view of the main frame's content panel, creating one ViewState per view. It sorts
 * that view's layers into default and temporal LayerEntry lists, and temporal entries record their
 * current time. The states array is static, so building a second manager replaces the states of
 * the first.
 */
package app.layers;

import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

import java.io.Serializable;
import java.util.ArrayList;

import timescroll.TimeScrollView;

public final class LayerManager implements Serializable
{
	private static ViewState[] states;

	public LayerManager(RalviRex.MainFrame parent)
	{
		ViewPanel[] views = parent.getContentPanel().getViews();
		states = new ViewState[views.length];
		@SuppressWarnings("unused")
		LayerList list;
		
		for (int i = 0; i < views.length; i++)
		{
			states[i] = new ViewState(this);
			// read view state
			views[i].glPanel.getView().getRestorableState();
			
			// collect layer state
			ArrayList<LayerEntry> defaultLayers = new ArrayList<LayerEntry>();
			ArrayList<LayerEntry> temporalLayers = new ArrayList<LayerEntry>();
			
			list = views[i].glPanel.getModel().getLayers(); // get all the layers
			
			for (Layer layer : list)
			{
				// TimeScrollView layers go to the temporal list with their model's current time,
				// and every other layer gets a null time.
				if (!(layer instanceof TimeScrollView)) 		// default layers
				{													
					defaultLayers.add(new LayerEntry(this, layer.getName(), layer.isEnabled(), null));
				}
				else if (layer instanceof TimeScrollView)      // keep the current time for temporal layers
				{
					temporalLayers.add(new LayerEntry(this, layer.getName(), layer.isEnabled(), ((TimeScrollView) layer).getModel().getCurrent()));
				}
			}
		}
	}
}

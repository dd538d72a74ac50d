/*
 * Collects the layers of a World Wind layer list, leaving out the time scroll view, and wraps a
 * checkbox panel for them in a scroll pane with a fixed preferred size. The panel reads its layers
 * from the instance returned by getInstance, so its checkboxes match the layers collected here
 * only when initialize runs on that shared instance.
 */
package TalnoLia.LayerTask.layer;

import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;

import TalnoLia.LayerTask.LayerTaskBase;
import timescroll.TimeScrollView;

public final class DefaultLayerTask extends LayerTaskBase
{
  /**
   * Layers offered as checkboxes, in the layer list's iteration order; initialize fills it and
   * getLayers returns this same list.
   */
  private List layers = new ArrayList();

  /**
   * Created lazily by the first getInstance call and null until then.
   */
  private static DefaultLayerTask instance = null;

  @Override
  public final void initialize(LayerList layerList)
  {
    Iterator iterator = layerList.iterator();
    Object layer = null;
    while (iterator.hasNext()) {
      // the time scroll layer is not offered as a checkbox
      if (!((layer = (Layer)iterator.next()) instanceof TimeScrollView))
      {
        this.layers.add(layer);
      }
    }
    // The layers are collected before the panel is built because the panel's constructor reads
    // them.
    this.scrollPane = new JScrollPane(new LayerCheckBoxPanel());
    this.scrollPane.setPreferredSize(new Dimension(780, 110));
  }

  @Override
  public final void dispose()
  {
  }

  public static DefaultLayerTask getInstance() {
    if (instance == null) {
      instance = new DefaultLayerTask();
    }
    return instance; }

  public final List getLayers() {
    return this.layers;
  }

  @Override
  public final void resize(Dimension size)
  {
  }

  @Override
  public final String getName() {
    return "default";
  }
}

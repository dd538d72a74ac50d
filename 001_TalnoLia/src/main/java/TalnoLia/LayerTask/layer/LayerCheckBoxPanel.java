/*
 * Builds one checkbox row for each layer held by the shared DefaultLayerTask, using createCheckBox
 * from LayerTaskRegistry, and adds each row to the default layers panel of a new LayersDialog.
 */
package TalnoLia.LayerTask.layer;

import app.layers.LayerRow;
import app.layers.LayersDialog;

import gov.nasa.worldwind.layers.Layer;

import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import TalnoLia.LayerTask.LayerTaskRegistry;

public final class LayerCheckBoxPanel extends LayerTaskRegistry
{
  public LayerCheckBoxPanel()
  {
    LayersDialog dialog = new LayersDialog();
    JPanel panel = dialog.defaultLayersPanel;
    Iterator iterator = DefaultLayerTask.getInstance().getLayers().iterator();
    JCheckBox checkBox = null;
    while (iterator.hasNext())
    {
      Object layer = iterator.next();
      checkBox = createCheckBox((Layer)layer);
      // Not opaque, so the row's background shows through the checkbox.
      checkBox.setOpaque(false);
      panel.add(new LayerRow(dialog, checkBox));
    }
  }
}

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
  /**
   * Reads the shared task's layers once, so layers added later get no checkbox. Rows go into the
   * dialog's default layers panel, not into this panel.
   */
  public LayerCheckBoxPanel()
  {
    LayersDialog localLayersDialog = new LayersDialog();
    JPanel localJPanel = localLayersDialog.defaultLayersPanel;
    Iterator localIterator = DefaultLayerTask.getInstance().getLayers().iterator();
    JCheckBox checkBox = null;
    while (localIterator.hasNext())
    {
      Object layer = localIterator.next();
      checkBox = createCheckBox((Layer)layer);
      checkBox.setOpaque(false);
      localJPanel.add(new LayerRow(localLayersDialog, checkBox));
    }
  }
}

package TalnoLia.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class LayersBandActionListener
  implements ActionListener
{
  LayersBandUI ui;

  LayersBandActionListener(LayersBandUI paramLayersBandUI)
  {
    this.ui = paramLayersBandUI;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    // Deferred with invokeLater so tracking is switched off only after the current event has
    // finished.
    SwingUtilities.invokeLater(new LayersBandMouseCrossingTask(this));
  }
}

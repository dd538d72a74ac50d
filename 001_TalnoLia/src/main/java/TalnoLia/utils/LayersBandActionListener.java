/*
 * When an action fires, schedules a task on the event dispatch thread that turns off
 * mouse-crossing tracking on the held LayersBandUI.
 */
package TalnoLia.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class LayersBandActionListener
  implements ActionListener
{
  LayersBandUI ui;

  LayersBandActionListener(LayersBandUI ui)
  {
    this.ui = ui;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    SwingUtilities.invokeLater(new LayersBandMouseCrossingTask(this));
  }
}

/*
 * Keeps the AppMenu it is built with and, on each action, asks that menu to show its
 * acknowledgements dialog.
 */
package TalnoLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcknowledgementsListener implements ActionListener {

  private AppMenu menu;

  AcknowledgementsListener(AppMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    menu.showAcknowledgementsDialog();
  }
}

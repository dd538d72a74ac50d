/*
 * Keeps the AppMenu it is given and, on each action, has that menu open its Data dialog.
 */
package TalnoLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DataListener implements ActionListener {

  private AppMenu menu;

  DataListener(AppMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    menu.showDataDialog();
  }
}

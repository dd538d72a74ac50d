/*
 * Keeps the AppMenu it is built with and, on each action, has that menu open the 3rd party dialog.
 */
package TalnoLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdPartyListener implements ActionListener {

  private AppMenu menu;

  ThirdPartyListener(AppMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    menu.showThirdPartyDialog();
  }
}

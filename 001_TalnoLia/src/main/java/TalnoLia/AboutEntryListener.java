/*
 * Listener for the primary About entry; it ignores the menu passed in and does nothing on action.
 */
package TalnoLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutEntryListener implements ActionListener {

  AboutEntryListener(AppMenu appMenu) {
  }

  @Override
  public final void actionPerformed(ActionEvent e) {

  }
}

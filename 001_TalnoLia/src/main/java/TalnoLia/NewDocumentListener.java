package TalnoLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bound to each of the four unlabeled primary entries; ignores the menu passed in and only prints
 * a line.
 */
final class NewDocumentListener implements ActionListener {

  NewDocumentListener(AppMenu appMenu) {
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    System.out.println("Invoked creating new document");
  }
}

package TalnoLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bound to the first unlabeled primary entry; ignores the menu passed in and only prints a line.
 */
final class NewDocumentListener implements ActionListener {

  NewDocumentListener(AppMenu appMenu) {
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    System.out.println("Invoked creating new document");
  }
}

package TalnoLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bound to the second unlabeled primary entry; ignores the menu passed in and only prints a line.
 */
final class NewDocumentListenerB implements ActionListener {

  NewDocumentListenerB(AppMenu appMenu) {
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    System.out.println("Invoked creating new document");
  }
}

package TalnoLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bound to the third unlabeled primary entry; ignores the menu passed in and only prints a line.
 */
final class NewDocumentListenerC implements ActionListener {

  NewDocumentListenerC(AppMenu appMenu) {
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    System.out.println("Invoked creating new document");
  }
}

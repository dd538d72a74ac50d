/*
 * Builds and shows the About dialog itself rather than through an AppMenu method. It takes only
 * the menu's main window, as the dialog's owner and as the anchor for centering.
 */
package TalnoLia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;

final class ShowAboutListener implements ActionListener {

  private AppMenu menu;

  ShowAboutListener(AppMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Every click makes a new dialog.
    JDialog dialog = new JDialog(menu.mainWindow, "About");
    // Closing the dialog disposes of it.
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // The leading <html> makes JLabel render the text as HTML, so each <br> becomes a line break.
    // The text is fixed here rather than looked up through TextResource like the other dialogs.
    JLabel message = new JLabel("<html>"
            + "Climate Wikience, version 0.1 beta<br><br><br>"
            + "You may freely redistribute this software unmodified "
            + "for non-commercial purposes. Please, find detailed usage terms "
            + "in the \"License\" section.<br><br><br>"
            + "Authors:<br>"
            + "John Example, Architect & Concept,  author1@mail.example<br>"
            + "Jane Sample, Java developer, author2@mail.example<br>"
            + "Alex Placeholder, Java developer, author3@mail.example <br>"
            + "Sam Demo, Java developer, author4@mail.example<br> <br>"
            + "Example Technical University<br><br> <br>"
            + "Please, cite us in your publications or other work which used our software as<br><br> <br>"
            + "Example J., Placeholder A., Testman C. The Wikience: Community Data Science. Concept and Implementation., ICT-2011: Informatics and Computer Technologies, International Scientific-Technical Conference of Students, Postgraduate Students and Young Scientists, Donetsk, November 22-23, 2011."
            + "<br><br><br>"
            + "Please, visit http://www.research.example/publications/ for related publications."
            + "<html>");
    message.setFont(new Font("Arial", Font.PLAIN, 12));
    dialog.add(message);
    // Same fixed 600 by 450 size as the AppMenu dialogs, but the label is added without a scroll
    // pane.
    dialog.setSize(new Dimension(600, 450));
    dialog.setLocationRelativeTo(menu.mainWindow);
    dialog.setVisible(true);
  }
}

/*
 * Builds the ribbon application menu of the main window and opens its informational dialogs.
 * buildMenu first starts a LayerTaskLauncher on the selected context's layer panel and layers. It
 * then assembles one About entry whose four secondary entries act through their listeners, plus
 * four unlabeled entries that all use NewDocumentListener, and finally installs the menu on the
 * ribbon. The listener classes hold this AppMenu and call its show methods, while
 * ShowAboutListener reads mainWindow directly.
 */
package TalnoLia;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenu;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenuEntryPrimary;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenuEntrySecondary;

import TalnoLia.LayerTask.LayerTaskLauncher;
import RalviRex.MainFrame;
import app.resource.ResourceLocator;
import app.resource.TextResource;
import test.common.IconWrapperResizableIcon;

public final class AppMenu {

  /**
   * Package-private so ShowAboutListener can use the window as its dialog owner.
   */
  MainFrame mainWindow;
  /**
   * Looks up the dialog body texts by key.
   */
  private TextResource strings = TextResource.getInstance();

  public AppMenu(MainFrame mainWindow) {
    this.mainWindow = mainWindow;
  }

  public final void buildMenu() {

    // This call runs before the try below, so an exception here is not caught by that handler. It
    // leaves buildMenu, and no menu is installed.
    LayerTaskLauncher task = new LayerTaskLauncher(mainWindow.getRibbon(),
            mainWindow.getSelectedContext().getLayerPanel(),
            mainWindow.getSelectedContext().getView().getModel().getLayers(),
            mainWindow);
    
      task.launch();
    try {
      // add an application menu
      RibbonApplicationMenu appMenu = new RibbonApplicationMenu();

      // Each icon path appends a relative path to the locator's base path, so that base must end
      // with a separator.
      RibbonApplicationMenuEntryPrimary aboutMenuEntry = new RibbonApplicationMenuEntryPrimary(
              new IconWrapperResizableIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/information.png")),
              "About", new AboutEntryListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY);
      // Sets the key tip used to reach this entry from the keyboard.
      aboutMenuEntry.setActionKeyTip("N");

      appMenu.addMenuEntry(aboutMenuEntry);

      RibbonApplicationMenuEntrySecondary aboutMenuEntrySecondary = new RibbonApplicationMenuEntrySecondary(
              new IconWrapperResizableIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/group.png")),
              "About", new ShowAboutListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY);
      RibbonApplicationMenuEntrySecondary thirdPartyMenuEntrySecondary = new RibbonApplicationMenuEntrySecondary(
              new IconWrapperResizableIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/reseller_programm.png")),
              "3rd party", new ThirdPartyListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY);
      RibbonApplicationMenuEntrySecondary acknowledgementsMenuEntrySecondary = new RibbonApplicationMenuEntrySecondary(
              new IconWrapperResizableIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/document_signature.png")),
              "Acknowledgements", new AcknowledgementsListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY);
      RibbonApplicationMenuEntrySecondary dataMenuEntrySecondary = new RibbonApplicationMenuEntrySecondary(
              new IconWrapperResizableIcon(new ImageIcon(ResourceLocator.getInstance().getBasePath() + "TalnoLia/box_open.png")),
              "Data", new DataListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY);

      // Places the four secondary entries under the About heading of the primary entry.
      aboutMenuEntry.addSecondaryMenuGroup("About",
              aboutMenuEntrySecondary,
              thirdPartyMenuEntrySecondary,
              acknowledgementsMenuEntrySecondary,
              dataMenuEntrySecondary);

      // The first of four identical unlabeled entries with blank 16-pixel icons. Each one gets its
      // own NewDocumentListener, which only prints a line.
      appMenu.addMenuEntry(new RibbonApplicationMenuEntryPrimary(
              new EmptyResizableIcon(16),
              "", new NewDocumentListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY));

      appMenu.addMenuEntry(new RibbonApplicationMenuEntryPrimary(
              new EmptyResizableIcon(16),
              "", new NewDocumentListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY));

      appMenu.addMenuEntry(new RibbonApplicationMenuEntryPrimary(
              new EmptyResizableIcon(16),
              "", new NewDocumentListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY));

      appMenu.addMenuEntry(new RibbonApplicationMenuEntryPrimary(
              new EmptyResizableIcon(16),
              "", new NewDocumentListener(this),
              JCommandButton.CommandButtonKind.ACTION_ONLY));

      // Reached only when every entry was built. Any exception before this point is printed, and
      // the ribbon's menu is not changed by this method.
      mainWindow.getRibbon().setApplicationMenu(appMenu);

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Each call makes a new non-modal dialog with a fixed 600 by 450 size, centered on the main
   * window. With Swing's default close action the dialog is hidden, not disposed.
   */
  protected final void showDataDialog() {
    JDialog dialog = new JDialog(mainWindow, "Data");
    JLabel message = new JLabel(strings.getText("DATA"));
    message.setFont(new Font("Arial", Font.PLAIN, 12));
    dialog.add(message);
    dialog.setSize(new Dimension(600, 450));
    dialog.setLocationRelativeTo(mainWindow);
    dialog.setVisible(true);
  }

  /**
   * Same layout as showDataDialog, with the ACKNOWLEDGEMENTS text.
   */
  protected final void showAcknowledgementsDialog() {
    JDialog dialog = new JDialog(mainWindow, "Acknowledgements");
    JLabel message = new JLabel(strings.getText("ACKNOWLEDGEMENTS"));
    message.setFont(new Font("Arial", Font.PLAIN, 12));
    dialog.add(message);
    dialog.setSize(new Dimension(600, 450));
    dialog.setLocationRelativeTo(mainWindow);
    dialog.setVisible(true);
  }

  /**
   * The label goes into a panel inside a scroll pane, so text longer than the fixed size can be
   * scrolled. The other two dialogs add the label directly.
   */
  protected final void showThirdPartyDialog() {
    JDialog dialog = new JDialog(mainWindow, "3rd party");
    JPanel panel = new JPanel();
    JLabel message = new JLabel(strings.getText("3RD_PARTY"));
    message.setFont(new Font("Arial", Font.PLAIN, 12));
    panel.add(message);
    dialog.add(new JScrollPane(panel));
    dialog.setSize(new Dimension(600, 450));
    dialog.setLocationRelativeTo(mainWindow);
    dialog.setVisible(true);
  }
}

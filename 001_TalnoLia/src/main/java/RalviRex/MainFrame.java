/*
 * The application's ribbon window. Its constructor sizes and centres the frame, creates a
 * ViewGrid, builds the ribbon menu through AppMenu, hooks FrameResizeListener to the frame and the
 * ribbon, then packs and shows itself. rebuildContent detaches the current grid's panel, replaces
 * the ViewGrid with one built from the given index, and rebuilds the first ribbon band.
 */
package RalviRex;

import app.config.NamedString;
import app.layers.ViewGrid;
import app.layers.WorldContext;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;

import TalnoLia.AppMenu;

public final class MainFrame extends JRibbonFrame {
    private ViewGrid contentPanel;

    public final WorldContext getSelectedContext() {
        return this.contentPanel.getSelectedContext();
    }

    public final ViewGrid getContentPanel() {
        return this.contentPanel;
    }

    public MainFrame() {
        this.setMinimumSize(new Dimension(80, 60));
        Dimension sz = new Dimension(800, 600);
        this.setPreferredSize(sz);
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // version is an instance field whose initializer runs before the constructor body, so it
        // is already set here even though it is declared at the bottom.
        this.setTitle("Climate Wikience, version " + this.version.value);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the preferred 800x600 size on the screen; e.g. a 1920x1080 screen gives the
        // location (560, 240).
        this.setLocation(screenSize.width / 2 - sz.width / 2, screenSize.height / 2 - sz.height / 2);
        this.contentPanel = new ViewGrid(this, 1, true);
        AppMenu appMenu = new AppMenu(this);
        appMenu.buildMenu();
        FrameResizeListener listener = new FrameResizeListener(this);
        this.addComponentListener(listener);
        // The same listener also watches the ribbon, so a change in ribbon height resizes the
        // view.
        this.getRibbon().addComponentListener(listener);
        this.pack();
        this.setVisible(true);
    }

    public final void rebuildContent(int index) {
        this.remove(this.contentPanel.getPanel());
        this.repaint();
        this.contentPanel = new ViewGrid(this, index, false);
        // Band 0 of task 0 is emptied first because buildMenu is called again on the same ribbon.
        this.getRibbon().getTask(0).getBand(0).removeAll();
        AppMenu appMenu = new AppMenu(this);
        appMenu.buildMenu();
        this.getRibbon().repaint();
        this.getRibbon().updateUI();
    }

    private NamedString version = new NamedString("0.1 beta");
}

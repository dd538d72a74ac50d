/*
 * Builds the Swing user interface on the event thread. It installs the custom look and feel,
 * creates the main frame that is kept in Main.mainFrame, attaches the frame listeners and places
 * the layers dialog over the selected view. If the look and feel cannot be installed, a warning is
 * logged and startup carries on without it.
 */
package RalviRex;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.log4j.Logger;

import app.layers.LayersDialog;

final class AppStarter
        implements Runnable {
    private final Logger logger;

    @Override
    public final void run() {
        // Decoration is requested before any frame or dialog is created, because the setting only
        // affects windows created afterwards.
        JFrame.setDefaultLookAndFeelDecorated(true);
        JDialog.setDefaultLookAndFeelDecorated(true);
        WorldWindLookAndFeel laf = new WorldWindLookAndFeel();
        try {
            UIManager.setLookAndFeel(laf);
        } catch (UnsupportedLookAndFeelException e) {
            this.logger.warn("Look and feel not installed", e);
        }
        Main.mainFrame = new MainFrame();
        // Each listener kind gets its own MainFrameListener instance, but they keep no state
        // besides the frame.
        Main.mainFrame.addWindowListener(new MainFrameListener(Main.mainFrame));
        Main.mainFrame.addWindowStateListener(new MainFrameListener(Main.mainFrame));
        Main.mainFrame.addComponentListener(new MainFrameListener(Main.mainFrame));
        Main.mainFrame.addWindowFocusListener(new MainFrameListener(Main.mainFrame));
        LayersDialog.getInstance().setFocusableWindowState(false);
        // getLocationOnScreen needs the view to be showing, and MainFrame's constructor has
        // already made the frame visible.
        LayersDialog.getInstance().setLocation(Main.mainFrame.getContentPanel().getSelectedView().getLocationOnScreen());
    }

    AppStarter(Logger logger) {
        this.logger = logger;
    }
}

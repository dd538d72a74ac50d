/*
 * Keeps the selected view sized to the frame's layered pane minus the ribbon height and a further
 * 20 pixels. MainFrame registers it on both the frame and the ribbon, so a change in ribbon height
 * also recomputes the view size.
 */
package RalviRex;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class FrameResizeListener
        extends ComponentAdapter {
    private MainFrame frame;

    @Override
    public final void componentResized(ComponentEvent e) {
        // The view gets the layered pane size minus the ribbon height minus 20; e.g. 600 - 120 -
        // 20 = 460.
        Dimension newSize = this.frame.getLayeredPane().getSize();
        newSize.height -= this.frame.getRibbon().getSize().height;
        newSize.height -= 20;
        Dimension oldSize = this.frame.getContentPanel().getSelectedView().getSize();
        // setSize is skipped when the size has not changed.
        if (newSize.width != oldSize.width || newSize.height != oldSize.height) {
            // A copy is passed, so the view does not share the Dimension computed here.
            this.frame.getContentPanel().getSelectedView().setSize(new Dimension(newSize));
        }
    }

    FrameResizeListener(MainFrame frame) {
        this.frame = frame;
    }
}

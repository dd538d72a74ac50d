package graticule;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import TalnoLia.utils.PopupWindow;

/**
 * Opens the isoline popup below the level button: the range panel above the levels panel.
 */
final class ButtonMouseListener extends MouseAdapter {

    private final IsolineLayer layer;
    private final JButton button;
    private final JPanel panel;

    //<editor-fold defaultstate="collapsed" desc="ButtonMouseListener(IsolineLayer layer, JButton button, JPanel panel)">
    ButtonMouseListener(IsolineLayer layer, JButton button, JPanel panel) {
        this.layer = layer;
        this.button = button;
        this.panel = panel;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public void mouseClicked(MouseEvent e)">
    @Override
    public void mouseClicked(MouseEvent e) {
        JPanel rangePanel = new JPanel();
        rangePanel.setLayout(new BoxLayout(rangePanel, BoxLayout.Y_AXIS));
        layer.showRangePanel(rangePanel);
        JPanel levelsPanel = new JPanel();
        levelsPanel.setLayout(new BoxLayout(levelsPanel, BoxLayout.Y_AXIS));
        layer.showLevelsPanel(levelsPanel);

        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.setBorder(BorderFactory.createEtchedBorder());
        content.add(rangePanel);
        content.add(levelsPanel);
        Point location = PopupWindow.getPopupLocation(button, e);
        PopupWindow.createPopup(panel, content, location);
    }
    //</editor-fold>
}

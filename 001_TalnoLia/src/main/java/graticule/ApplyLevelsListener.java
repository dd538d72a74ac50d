/*
 * Handles the apply button of the levels panel. It copies the list model into a new list, switches
 * the settings to mode 0 and asks the layer to redraw.
 */
package graticule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListModel;

import TalnoLia.LayerTask.IsolineSettings;

/**
 * Stores the listed levels in the settings and redraws the isolines at them.
 */
final class ApplyLevelsListener implements ActionListener {

    private final IsolineLayer layer;
    private final IsolineSettings settings;
    private final DefaultListModel model;

    ApplyLevelsListener(IsolineLayer layer, IsolineSettings settings, DefaultListModel model) {
        this.layer = layer;
        this.settings = settings;
        this.model = model;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new list is stored, so later edits to the list model do not change the stored levels.
        settings.setLevels(new ArrayList(Arrays.asList(model.toArray())));
        settings.setMode(0);
        layer.refresh(true);
    }
}

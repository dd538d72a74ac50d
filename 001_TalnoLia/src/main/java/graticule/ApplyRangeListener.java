/*
 * Handles the apply button of the range panel. It writes the auto flags, min, max and step into
 * the shared settings, switches to mode 1 and asks the layer to redraw.
 */
package graticule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import TalnoLia.LayerTask.IsolineSettings;

/**
 * Stores the range panel in the settings, with a checked bound taken from the data, and redraws
 * the isolines from min to max by step.
 */
final class ApplyRangeListener implements ActionListener {

    private final IsolineLayer layer;
    private final JTextField minField;
    private final JTextField maxField;
    private final JTextField stepField;
    private final IsolineSettings settings;
    private final JCheckBox autoMinBox;
    private final JCheckBox autoMaxBox;

    ApplyRangeListener(IsolineLayer layer, JTextField minField, JTextField maxField, JTextField stepField,
            IsolineSettings settings, JCheckBox autoMinBox, JCheckBox autoMaxBox) {
        this.layer = layer;
        this.minField = minField;
        this.maxField = maxField;
        this.stepField = stepField;
        this.settings = settings;
        this.autoMinBox = autoMinBox;
        this.autoMaxBox = autoMaxBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        settings.setAutoMin(autoMinBox.isSelected());
        settings.setAutoMax(autoMaxBox.isSelected());
        // A checked bound takes the layer's current data range instead of the text field. For
        // example, with data from 97850 to 103120 and auto min checked, 97850 is stored whatever
        // the field shows.
        settings.setMin(autoMinBox.isSelected() ? layer.range.min : Float.parseFloat(minField.getText().trim()));
        settings.setMax(autoMaxBox.isSelected() ? layer.range.max : Float.parseFloat(maxField.getText().trim()));
        // The text is trimmed and then parsed. A non-numeric field throws NumberFormatException
        // before setMode runs, and the fields set above keep their new values.
        settings.setStep(Float.parseFloat(stepField.getText().trim()));
        settings.setMode(1);
        layer.refresh(true);
    }
}

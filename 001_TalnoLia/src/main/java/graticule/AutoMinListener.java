package graticule;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * While the box is checked the minimum field shows the data minimum and cannot be edited.
 */
final class AutoMinListener implements ItemListener {

    private final IsolineLayer layer;
    private final JCheckBox box;
    private final JTextField field;

    AutoMinListener(IsolineLayer layer, JCheckBox box, JTextField field) {
        this.layer = layer;
        this.box = box;
        this.field = field;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (box.isSelected()) {
            field.setText(String.valueOf(layer.range.min));
        }
        field.setEditable(!box.isSelected());
    }
}

package graticule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JTextField;

/**
 * Adds the typed level to the list, keeping the list ascending as the contour builder needs.
 */
final class AddLevelListener implements ActionListener {

    private final JTextField field;
    private final DefaultListModel model;

    AddLevelListener(IsolineLayer layer, JTextField field, DefaultListModel model) {
        this.field = field;
        this.model = model;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Float level = Float.valueOf(field.getText().trim());
        int i = 0;
        while (i < model.size() && (Float) model.get(i) < level) {
            i++;
        }
        model.add(i, level);
        field.setText("");
    }
}

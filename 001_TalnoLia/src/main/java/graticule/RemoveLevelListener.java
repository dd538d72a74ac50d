/*
 * Deletes each selected entry from the model when the action fires, taking the indices from the
 * list, so the list must be showing that same model.
 */
package graticule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Removes the selected levels from the list.
 */
final class RemoveLevelListener implements ActionListener {

    private final JList list;
    private final DefaultListModel model;

    RemoveLevelListener(IsolineLayer layer, JList list, DefaultListModel model) {
        this.list = list;
        this.model = model;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int[] selected = list.getSelectedIndices();
        // Removes from the highest index down, so each removal leaves the indices still to remove
        // in place; ascending order would shift them and delete the wrong rows.
        for (int i = selected.length - 1; i >= 0; i--) {
            model.remove(selected[i]);
        }
    }
}

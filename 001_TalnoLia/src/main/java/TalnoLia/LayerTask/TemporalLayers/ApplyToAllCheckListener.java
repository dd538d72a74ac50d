/*
 * Links a row's apply-to-all check box with its group combo box: ticking it copies the current
 * time of the selected group to every group in the combo box and disables the box and its panel,
 * and unticking enables both again.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import timescroll.TimeScrollModel;

final class ApplyToAllCheckListener implements ActionListener
{
    private TemporalLayerRow panel;

    ApplyToAllCheckListener(TemporalLayerRow panel)
    {
        this.panel = panel;
    }
    public final void actionPerformed(ActionEvent e)
    {
        // This is read before the branch, so the combo box needs a selected LayerGroup whether the
        // box is being ticked or unticked.
        TimeScrollModel master = ((LayerGroup) this.panel.comboBox.getSelectedItem()).getTimeRange();
        System.out.println(master.getCurrent());
        if (((JCheckBox) e.getSource()).isSelected())
        {
            this.panel.comboBox.setEnabled(false);
            this.panel.comboPanel.setEnabled(false);
            for (int i = 0; i < this.panel.comboBox.getItemCount(); i++)
            {
                // Every item must be a LayerGroup; the selected group is included and receives its
                // own time.
                LayerGroup group = (LayerGroup) this.panel.comboBox.getItemAt(i);
                TimeScrollModel slave = group.getTimeRange();
                slave.setCurrent(master.getCurrent());
            }
        } else if (!((JCheckBox) e.getSource()).isSelected())
        {
            this.panel.comboBox.setEnabled(true);
            this.panel.comboPanel.setEnabled(true);
        }
    }
}

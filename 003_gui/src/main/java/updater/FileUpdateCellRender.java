package updater;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the update table: a check box for Boolean cells, a label for the others.
 */
public class FileUpdateCellRender extends DefaultTableCellRenderer {
	private final JCheckBox checkBox = new JCheckBox();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (value instanceof Boolean) {
			checkBox.setSelected((Boolean) value);
			checkBox.setHorizontalAlignment(CENTER);
			checkBox.setBackground(table.getBackground());
			return checkBox;
		}
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}

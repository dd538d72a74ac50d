package updater;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model of the update table. JTable creates the columns from FileUpdateModel; each one gets
 * its width here as it is added.
 */
public class FileUpdateColumnModel extends DefaultTableColumnModel {
	private static final int[] widths = {20, 300, 60};

	@Override
	public void addColumn(TableColumn column) {
		column.setPreferredWidth(widths[column.getModelIndex()]);
		if (column.getModelIndex() == 0) {
			column.setMaxWidth(widths[0]);
		}
		super.addColumn(column);
	}
}

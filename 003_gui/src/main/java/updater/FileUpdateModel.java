/*
 * Holds the rows of the update table as three-element arrays (done flag, path, action text).
 * Update fills them through addFile, queries them with getFile and isDelete, and marks each one
 * with setDone as it works. Every change fires the matching table event, so the view repaints the
 * affected rows. With no setValueAt or isCellEditable override, AbstractTableModel keeps every
 * cell read-only.
 */
package updater;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Rows of the update table: done flag, file path, action ("fetch" or "delete").
 */
public class FileUpdateModel extends AbstractTableModel {
	private static final String[] columnNames = {"", "File", "Action"};
	private static final Class<?>[] columnClasses = {Boolean.class, String.class, String.class};
	private final List<Object[]> rows = new ArrayList<Object[]>();

	public void addFile(String file, boolean delete) {
		// A row starts not done; isDelete later recovers the action by comparing this text.
		rows.add(new Object[]{Boolean.FALSE, file, delete ? "delete" : "fetch"});
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public String getFile(int row) {
		return (String) rows.get(row)[1];
	}

	public boolean isDelete(int row) {
		return "delete".equals(rows.get(row)[2]);
	}

	public void setDone(int row) {
		rows.get(row)[0] = Boolean.TRUE;
		fireTableCellUpdated(row, 0);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return columnClasses[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		return rows.get(row)[column];
	}
}

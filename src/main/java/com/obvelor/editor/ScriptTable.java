/*
 * Table of string rows with two columns: a first column headed Default, fixed at 19 pixels, and an
 * editable second column headed Custom Labels for Grid Layout. The constructor sets up a striped,
 * borderless renderer for every cell. It turns off header reordering, grid lines, selection and
 * focus. The columns come from a column model built by hand, not derived from the data model. Only
 * column 1 can be edited, through a TextCellEditor.
 */
package com.obvelor.editor;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import com.obvelor.ui.util.UiUtil;

public final class ScriptTable extends JTable {
	private StringArrayCellRenderer renderer;
	private RowTableModel dataModel;
	private DefaultTableColumnModel columnModel;

	public ScriptTable(ArrayList rows) {
		renderer = new StringArrayCellRenderer(true);
		// Registered for Object, so this renderer covers cells of every class.
		setDefaultRenderer(new Object().getClass(), renderer);
		// Columns come only from the column model built below; otherwise setModel would create
		// default columns from the data model.
		setAutoCreateColumnsFromModel(false);

		renderer.setShowBorder(false);
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setFont(getTableHeader().getFont().deriveFont(10.0f));
		getTableHeader().setForeground(
				getTableHeader().getBackground().darker());
		setShowGrid(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(false);
		setFocusable(false);
		renderer.setStriped(true);
		setRowHeight(UiUtil.defaultGap + 3);

		this.dataModel = new DefaultTableDataModel(this);
		setModel(dataModel);
		
		if (rows != null) {
			// Given rows replace the model's list; with null, the model keeps the rows it started
			// with.
			dataModel.rows = rows;
		}
		
		this.columnModel = new DefaultTableColumnModel();
		 {
			TableColumn tableColumn;

			tableColumn = null;

			if (this.columnModel != null) {
				// Model column 0; equal minimum and maximum widths of 19 fix its width.
				tableColumn = new TableColumn(0);
				tableColumn.setHeaderValue("Default");
				tableColumn.setMinWidth(19);
				tableColumn.setMaxWidth(19);
				this.columnModel.addColumn(tableColumn);
			}
		};
		
		{
			TableColumn tableColumn;

			tableColumn = null;
			if (this.columnModel != null) {
				tableColumn = new TableColumn(1);
				tableColumn.setHeaderValue("Custom Labels for Grid Layout");
				tableColumn.setMinWidth(10);
				this.columnModel.addColumn(tableColumn);
			}
			
			tableColumn.setCellEditor(new TextCellEditor(this));
		}
		
		setColumnModel(this.columnModel);
		// The data model's column count is taken from the column model, so both report two
		// columns.
		dataModel.setColumnCount(this.columnModel.getColumnCount());
	}
	
	@Override public final Class getColumnClass(int col) {
		// Column class follows the value in row 0 of that column.
		return getValueAt(0, col).getClass();
	}
	
	@Override public final boolean isCellEditable(int row, int col) {
		if (col != 1) {
			return false;
		}
		return true;
	}	
}

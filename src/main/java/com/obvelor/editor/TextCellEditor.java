/*
 * Table cell editor for a ScriptTable that uses one JTextField for every cell; the focus listener
 * gets both this editor and the table, and the edited value is the field's plain text.
 */
package com.obvelor.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public final class TextCellEditor extends
		AbstractCellEditor implements TableCellEditor {
	private JTextField textField;
	final ScriptTable owner;

	public TextCellEditor(ScriptTable table) {
		super();
		textField = new JTextField();
		owner = table;
		textField
				.addFocusListener(new EditingFocusListener(
						this, table));
	}

	public final Component getTableCellEditorComponent(
			JTable table, Object value, boolean isSelected, int row,
			int column) {
		// Only String array values load text, from element 1; any other value leaves the field
		// showing its last text.
		if (value instanceof String[])
			textField.setText(((String[]) value)[1]);
		return textField;
	}

	public final Object getCellEditorValue() {
		return textField.getText();
	}
}

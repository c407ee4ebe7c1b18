package com.obvelor.editor;

import java.awt.Component;

import javax.swing.JTable;

final class IconCellRenderer extends NodeCellRenderer2 {

	private CharacterListPanel		highlighter;

	public IconCellRenderer(CharacterListPanel highlighter) {
		super(false);
		this.highlighter = highlighter;
	}

	public final Component getTableCellRendererComponent(JTable derived, Object values,
			boolean selected, boolean focused, int row, int column) {

		// The focus flag is always passed on as false.
		super.getTableCellRendererComponent(derived, values, selected, false, row, column);

		// In column 1, rows listed in selectedRows get the current item's icon. All other cells keep
		// what the superclass set.
		if (column == 1) {

			if (highlighter.selectedRows.contains(new Integer(row))) {
				setIcon(highlighter.current.getIcon());
			}

		}

		return this;
	}
}// end IconCellRenderer.java

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Add Style" button: lets the user create a style and selects it in the list.
 */
final class TableActionListener implements ActionListener {
	private StyleChooserDialog owner;
	TableActionListener(StyleChooserDialog dialog) {
		this.owner = dialog;
	}
	public final void actionPerformed(ActionEvent ev) {
		// Cancel in the style dialog changes nothing.
		if (!owner.chooseStyle()) {
			return;
		}
		owner.refreshStyles();
		// New styles are appended to the custom styles, so the new one is the last row.
		int iRow = owner.stylePanel.table.getRowCount() - 1;
		owner.stylePanel.table.setRowSelectionInterval(iRow, iRow);
		owner.dirty = true;
	}
}

/*
 * Edits the selected style, refreshes the list, reselects the same row and marks the dialog as
 * changed.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectRowAction2 implements ActionListener {
	private StyleChooserDialog owner;
	SelectRowAction2(StyleChooserDialog dialog) {
		this.owner = dialog;
	}
	public final void actionPerformed(ActionEvent ev) {
		// The row index is read before refreshStyles so that the same position can be selected
		// again after the list is rebuilt.
		int iRow = owner.stylePanel.table.getSelectedRow();
		TextStyle c = owner.stylePanel.getSelectedItem();
		if (c==null) {
			return;
		}
		// Empty selections and the shared default style are skipped.
		if (c==StyleChooserDialog.defaultStyle) {
			return;
		}
		owner.editStyle(c);
		owner.refreshStyles();
		owner.stylePanel.table.setRowSelectionInterval(iRow, iRow);
		owner.dirty = true;
	}
}

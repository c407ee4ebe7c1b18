/*
 * Renames the item in the selected report table row: column 0 of the model holds the TreeItem, an
 * edit-title dialog is shown, and on OK the field text becomes the item's name and only that row
 * is redrawn.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemEditAction implements ActionListener {
	private ReportView owner;
	ItemEditAction(ReportView owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent evt) {
		int row;
		// getSelectedRow returns -1 when nothing is selected, so the action then does nothing.
		if ((row = owner.table.getSelectedRow()) >= 0 && row < owner.table.getRowCount()) {
			TreeItem selectedItem = (TreeItem) owner.table.getModel().getValueAt(row, 0);
			EditTitleDialog dialog = new EditTitleDialog(new Dimension(250, 130), Snc.getFrame(), Snc.getApp(), selectedItem);
			dialog.showDialog(true, true);
			if (dialog.getResult() == EditTitleDialog.RESULT_OK) {
				selectedItem.setName2(dialog.textField.getText());
				((ItemTableModel2) owner.table.getModel()).fireTableRowsUpdated(row, row);
			}
		}
	}
}

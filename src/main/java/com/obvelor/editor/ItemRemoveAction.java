/*
 * Removes the selected report row's item from the view's root, then refreshes the view and updates
 * its state; with no row selected nothing happens.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemRemoveAction implements ActionListener {
	private ReportView owner;
	ItemRemoveAction(ReportView owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent evt) {
		int i;
		if ((i = owner.table.getSelectedRow()) >= 0 && i < owner.table.getRowCount()) {
			TreeItem selectedItem = (TreeItem) owner.table.getModel().getValueAt(i, 0);
			owner.root.removeChild(selectedItem);
			owner.refreshView();
			owner.updateState();
		}
	}
}

/*
 * Action that passes the report table's selected row to ReportView.access$1500 as the root child
 * at that index.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableRowSelectAction implements ActionListener {

	private ReportView owner;

	TableRowSelectAction(ReportView view) {
		owner = view;
	}

	public final void actionPerformed(ActionEvent e) {

		int locRow = owner.table.getSelectedRow();
		// No selection gives -1, and the range check skips it. A row past the end is skipped too.
		if(locRow >= 0 && locRow < owner.table.getRowCount()) {
			TreeItem locSel = owner.root.getChildAt(locRow);
			ReportView.access$1500(owner, locSel);
		}
	}
}

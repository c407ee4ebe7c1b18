/*
 * Passes the row index and item of the folder table's selected row to the owner's moveFolderDown.
 * When no row is selected, nothing happens.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditRowListener implements ActionListener {

    private FolderPanel  owner;

    EditRowListener(FolderPanel owner) {
	this.owner  = owner;
    }
    public void   actionPerformed(ActionEvent ae) {
	int   row = owner.folderTable.getSelectedRow();

	if(row < 0) return;

	final TreeItem  item = (TreeItem)((ItemTableModel2)owner.folderTable.getModel()).getValueAt(row, 0);
	
	owner.moveFolderDown(owner.folderTable.getSelectedRow(), item);
    }
}

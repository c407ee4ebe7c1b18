package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RowRefreshListener implements ActionListener {

    private FolderPanel  owner;

    RowRefreshListener(FolderPanel owner) {
	this.owner  = owner;
    }

    /**
     * Deletes the folder in the selected row, then selects the folder now in that row if it is
     * valid; nothing happens when no row is selected.
     */
    public void   actionPerformed(ActionEvent ae) {

	int   row = owner.folderTable.getSelectedRow();

	if(row < 0) return;

	final TreeItem  item = (TreeItem)((ItemTableModel2)owner.folderTable.getModel()).getValueAt(row, 0);
	
	owner.deleteFolder(item);	
	owner.selectFolderIfValid((TreeItem)((ItemTableModel2)owner.folderTable.getModel()).getValueAt(row, 0));
    }
}

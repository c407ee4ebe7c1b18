/*
 * Opens the folder in the folder table's selected row on any action. With no selected row (index
 * -1), it does nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectRowAction implements ActionListener {
	private FolderPanel editor;
	SelectRowAction(FolderPanel panel) {
		this.editor = panel;
	}
	
	public final void actionPerformed(ActionEvent e) {
		// Check for valid row.
		int row = this.editor.folderTable.getSelectedRow();
		if (row < 0) return;
    
		// Get selected tree item.
		ItemTableModel2 model = (ItemTableModel2)this.editor.folderTable.getModel();
		// Column 0 of the model holds the row's tree item.
		TreeItem item = (TreeItem)model.getValueAt(row, 0);
    
		// Open item.
    	this.editor.editFolder(item);
	}
}

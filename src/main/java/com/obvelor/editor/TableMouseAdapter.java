/*
 * Handles presses on the folder panel's item table: the no-select folder is only passed to
 * selectFolderIfValid, a double-click opens the item with showFolder, and any other press selects
 * the item and, on a popup trigger, shows the item menu.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.obvelor.ui.util.UiUtil;

final class TableMouseAdapter extends MouseAdapter {
	private FolderPanel owner;
	TableMouseAdapter(FolderPanel folderPanel) {
		this.owner = folderPanel;
	}
	@Override
	public final void mousePressed(MouseEvent me) {
		int row = owner.itemTable.rowAtPoint(me.getPoint());
		if (row < 0) return;
		
		TreeItem selectedItem = (TreeItem)
			((ItemTableModel2) owner.itemTable.getModel())
				  .getValueAt(row, 0);
		
		if (selectedItem == FolderPanel.NO_SELECT_FOLDER) {
			owner.selectFolderIfValid(selectedItem);
			return;
		}
		
		// Double-click to drill down
		if (me.getClickCount() >= 2) {
			owner.showFolder(selectedItem);
			return;
		}
		owner.selectFolderIfValid(selectedItem);
		
		if (UiUtil.isPopupEvent(me)) {
			// The popup menu is created on first use and reused afterwards.
			if (owner.itemPopupMenu == null)
				owner.itemPopupMenu = new ItemPopupMenu(owner);
			// The pressed row is selected so the menu applies to the highlighted item; the folder
			// comes from the folder table's selected row.
			owner.itemTable.setRowSelectionInterval(row, row);
			TreeItem selectedFolder = (TreeItem)
				((ItemTableModel2) owner.folderTable.getModel())
					  .getValueAt(owner.folderTable.getSelectedRow(), 0);
			owner.itemPopupMenu.configure(owner.selectedSheet, selectedItem, selectedFolder);
			owner.itemPopupMenu.show((JComponent)me.getSource(), me.getX(), me.getY());
		}
	}
}

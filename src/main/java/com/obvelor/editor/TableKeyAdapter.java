/*
 * On Delete or Backspace with no Alt, Control or Meta held, deletes the folder in the selected
 * row, then selects whatever folder now holds that row.
 */
package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TableKeyAdapter extends KeyAdapter {
	private FolderPanel owner;
	TableKeyAdapter(FolderPanel folderPanel) {
		this.owner = folderPanel;
	}
	
	@Override
	public final void keyTyped(KeyEvent e) {
		if (e.isAltDown() || e.isControlDown() || e.isMetaDown())
			return;
		
		// Press Delete or Backspace to remove an item
		if (e.getKeyChar() ==
					KeyEvent.VK_DELETE ||
				e.getKeyChar() ==
					KeyEvent.VK_BACK_SPACE) {
			int row = owner.folderTable.getSelectedRow();
			if (row < 0) return;
			
			TreeItem n = (TreeItem) ((ItemTableModel2) owner.folderTable.getModel()).getValueAt(row, 0);
			owner.deleteFolder(n);
			// The same row is read again after the deletion, so removing row 2 of 5 selects the
			// folder that moved up into row 2.
			n = (TreeItem) ((ItemTableModel2) owner.folderTable.getModel()).getValueAt(row, 0);
			owner.selectFolderIfValid(n);
		}
	}
}

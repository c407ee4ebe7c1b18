/*
 * Removes the popup's item from the folder the menu was opened in, then rebuilds the browser's
 * folder tree. It reselects that folder so the project shows the updated contents.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveFromFolderListener implements ActionListener {
	private ItemPopupMenu popup;

	RemoveFromFolderListener(ItemPopupMenu popup, FolderBrowser browser) {
		this.popup = popup;
	}

	public final void actionPerformed(ActionEvent event) {
		// Null and the two browser sentinels are skipped; configure already disables the entry in
		// those cases.
		if (this.popup.parentFolder != null && this.popup.parentFolder != FolderBrowser.ALL_FOLDERS
				&& this.popup.parentFolder != FolderBrowser.UNFILED) {
			this.popup.item.removeFromFolder(this.popup.parentFolder);
			this.popup.owner.rebuildFolderTree();
			this.popup.owner.getSelection().applyChange(new DeckNode[] { this.popup.parentFolder }, 2);
			this.popup.getView().setSelectionState(this.popup.owner.getSelection());
			this.popup.getView().updateButtonStates(
					new ChangeEvent(new Object(), this.popup.getView(), this.popup.owner.getSelection(), 3));
		}
	}
}

/*
 * Adds a new item next to the popup's item in the browser's selected folder and announces the
 * insertion to the project. When the popup was opened inside a real folder, it also files the new
 * item in that folder and reselects the folder, then selects the new item.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.model.CardReference;

final class AddListener implements ActionListener {
	private ItemPopupMenu popup;

	AddListener(ItemPopupMenu popup, FolderBrowser browser) {
		this.popup = popup;
	}

	public final void actionPerformed(ActionEvent event) {
		DeckNode folder = this.popup.owner.selectedFolder;
		DeckNode newItem = ItemActions.createNewItem(this.popup.getView(), folder);
		ItemActions.enableEditing(this.popup.getView());
		// If the popup's item is the last child, the new item is appended; otherwise it goes right
		// after it. With 5 children and the item at index 2, the new one lands at index 3.
		int index = folder.indexOfChild(this.popup.item);
		if (index >= folder.getCount() - 1) {
			folder.addChild(newItem);
		} else {
			folder.insertChild(newItem, index + 1);
		}

		this.popup.getView()
				.fireEvent(new NodeEvent(new Object(), this.popup.owner.getSelection(), folder, 2));
		// The two browser sentinels are not real folders, so linking and the folder refresh happen
		// only for an actual folder.
		if (this.popup.parentFolder != null && this.popup.parentFolder != FolderBrowser.ALL_FOLDERS
				&& this.popup.parentFolder != FolderBrowser.UNFILED) {
			newItem.linkNode(new CardReference(this.popup.view, this.popup.parentFolder));
			this.popup.owner.rebuildFolderTree();
			this.popup.owner.getSelection().applyChange(new DeckNode[] { this.popup.parentFolder }, 2);
			this.popup.getView().setSelectionState(this.popup.owner.getSelection());
			this.popup.getView()
					.updateButtonStates(new ChangeEvent(new Object(), this.popup.getView(),
							this.popup.owner.getSelection(), 3));
		}

		this.popup.owner.getSelection().applyChange(new DeckNode[] { newItem }, 2);
		this.popup.getView().setSelectionState(this.popup.owner.getSelection());
		this.popup.getView().updateButtonStates(
				new ChangeEvent(this, this.popup.view, this.popup.owner.getSelection(), 3));
	}
}

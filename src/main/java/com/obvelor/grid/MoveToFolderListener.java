/*
 * Links the popup's item to the folder chosen from the Add To Folder submenu through a
 * CardReference. It then selects that folder in the browser and hands the new selection to the
 * project with a change event.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.model.CardReference;

final class MoveToFolderListener implements ActionListener {
	private DeckNode folder;
	private ItemPopupMenu popup;

	MoveToFolderListener(ItemPopupMenu popup, DeckNode folder) {
		this.popup = popup;
		this.folder = folder;
	}

	public final void actionPerformed(ActionEvent event) {
		this.popup.item.linkNode(new CardReference(this.popup.view, this.folder));
		this.popup.owner.getSelection().selectItem(this.folder);
		this.popup.view.setSelectionState(this.popup.owner.getSelection());
		this.popup.view.updateButtonStates(
				new ChangeEvent(this, this.popup.view, this.popup.owner.getSelection(), 0));
	}
}

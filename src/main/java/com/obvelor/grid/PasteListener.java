/*
 * Pastes clipboard content relative to the popup's item via ItemActions.pasteItems, using the
 * browser's current selection; does nothing when no item is set.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteListener implements ActionListener {
	private ItemPopupMenu popup;

	PasteListener(ItemPopupMenu popup, FolderBrowser browser) {
		this.popup = popup;
	}

	public final void actionPerformed(ActionEvent event) {
		if (this.popup.item == null) {
			return;
		}
		ItemActions.pasteItems(this.popup.view, this.popup.owner.getSelection(), this.popup.item);
	}
}

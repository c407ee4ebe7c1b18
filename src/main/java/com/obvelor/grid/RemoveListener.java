/*
 * Passes the popup's item, project and current browser selection to ItemActions.toggleSelection
 * with a false flag; the menu labels this action as moving the item to Trash.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveListener implements ActionListener {
	private ItemPopupMenu popup;

	RemoveListener(ItemPopupMenu popup, FolderBrowser browser) {
		this.popup = popup;
	}

	public final void actionPerformed(ActionEvent event) {
		ItemActions.toggleSelection(this.popup.view, this.popup.owner.getSelection(), this.popup.item, false);
	}
}

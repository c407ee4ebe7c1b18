/*
 * Copies the popup's item to Clipboard2 for the popup's project, and does nothing while the popup
 * has no item set.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyListener implements ActionListener {
	private ItemPopupMenu popup;

	CopyListener(ItemPopupMenu popup, FolderBrowser browser) {
		this.popup = popup;
	}

	public final void actionPerformed(ActionEvent event) {
		if (this.popup.item == null) {
			return;
		}
		Clipboard2.copy(this.popup.view, new DeckNode[] { this.popup.item });
	}
}

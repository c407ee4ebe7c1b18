/*
 * Runs the popup's editSelected, which selects the popup's item in the browser and passes that
 * selection to the project.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditListener implements ActionListener {
	private ItemPopupMenu popup;

	EditListener(ItemPopupMenu popup, FolderBrowser browser) {
		this.popup = popup;
	}

	public final void actionPerformed(ActionEvent event) {
		this.popup.editSelected();
	}
}

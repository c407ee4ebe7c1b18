/*
 * Hands its popup to RowPopupMenu.refresh when the menu entry fires; the browser passed at
 * construction is not kept.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener2 implements ActionListener {
	private RowPopupMenu popup;

	RefreshListener2(RowPopupMenu popup, FolderBrowser browser) {
		this.popup = popup;
	}

	public final void actionPerformed(ActionEvent event) {
		RowPopupMenu.refresh(this.popup);
	}

}

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener form of PasteItemsAction, with the same call on its owner.
 */
final class PasteItemsListener implements ActionListener {
	private ActionTarget owner;

	PasteItemsListener(ActionTarget actionwindow) {
		owner = actionwindow;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		owner.pasteSelected();
	}
}

package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action form of PasteItemsListener; both call pasteSelected on the owner.
 */
final class PasteItemsAction extends AbstractAction {
	private ActionTarget owner;

	PasteItemsAction(ActionTarget actionwindow) {
		owner = actionwindow;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		owner.pasteSelected();
	}
}

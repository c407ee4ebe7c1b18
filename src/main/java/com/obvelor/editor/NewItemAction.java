/*
 * Resets the selected project's selection list to the entries under its cards root, then announces
 * the change with a RowEvent of code 20.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NewItemAction extends AbstractAction {
	NewItemAction(Snc application) {
		super();

	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// A project must be selected; a null result fails on the next line.
		final Project scriptElementType = Snc.getApp().getSelectedProject();

		scriptElementType.getSelection().setListF(scriptElementType.getCardsRoot().getEntries());

		scriptElementType.fireEvent(new RowEvent(this, scriptElementType, scriptElementType.getSelection(), 20));
	}
}

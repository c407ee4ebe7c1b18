package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyReferenceListener implements ActionListener {

	private ActionTarget owner;

	CopyReferenceListener(ActionTarget owner) {
		this.owner = owner;
	}

	/**
	 * Passes the action to the owner's copyCurrent; the event itself is not read.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.copyCurrent();
	}
}

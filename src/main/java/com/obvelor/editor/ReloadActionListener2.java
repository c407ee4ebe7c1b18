package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener2 implements ActionListener {

	private ActionTarget owner;

	ReloadActionListener2(ActionTarget owner) {
		this.owner = owner;
	}

	/**
	 * Passes the action to the owner's pasteSelected; the event itself is not read.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.pasteSelected();
	}
}

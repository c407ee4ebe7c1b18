package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveToNewDeckListener implements ActionListener {

	private ActionTarget					owner;

	MoveToNewDeckListener(ActionTarget owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		// Passes the action to the owner's moveToNewDeck without reading the event.
		owner.moveToNewDeck();
	}
}

/*
 * Action listener that ignores the event's contents and forwards each action to a single card list
 * panel given at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadScriptsListener implements ActionListener {
	private CardListPanel owner;
	
	ReloadScriptsListener(CardListPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Delegates every event to the owner's refreshList.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.owner.refreshList();
	}
}

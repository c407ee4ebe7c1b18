package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowSettingsActionListener implements ActionListener {
	
	private FlagPopupMenu owner;
	
	ShowSettingsActionListener(FlagPopupMenu w, DeckPanel context) {
		this.owner = w;
	}
	
	/**
	 * The flag notes are toggled through the menu's deckPanel context, not the constructor's context
	 * argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.deckPanel.context.toggleNotes();
	}
}

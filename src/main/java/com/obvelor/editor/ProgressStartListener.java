/*
 * Action listener that reacts to any event by changing the settings and language combo of one
 * preferences panel.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressStartListener implements ActionListener {
	/**
	 * Set once in the constructor and read on every event without a null check.
	 */
	private PreferencesPanel owner;
	
	ProgressStartListener(PreferencesPanel editor) {
		this.owner = editor;
	}
	
	/**
	 * Sets progress to 100 and disables the language combo.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.owner.settings.setSpellingWordCount(100);
		this.owner.languageCombo.setEnabled(false);
	}
}

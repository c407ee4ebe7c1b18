/*
 * Clears the spell checker's custom words, then empties the preferences panel's word list by
 * giving it an empty Vector.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import com.obvelor.ui.util.SpellChecker;

final class ClearListListener implements ActionListener {
	private PreferencesPanel panel;

	ClearListListener(PreferencesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		SpellChecker.clearCustomWords();
		panel.wordList.setListData(new Vector());
	}

}

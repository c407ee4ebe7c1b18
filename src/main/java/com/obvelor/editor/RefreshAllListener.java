/*
 * Copies the colour of the default text colour row into the edit, tree and deck samples.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAllListener implements ActionListener {
	private PreferencesPanel owner;
	RefreshAllListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		// The colour is read again for each sample, so all three get its current value.
		owner.editSample.setSampleColor(owner.defaultTextColorRow.getColor());
		owner.treeSample.setSampleColor(owner.defaultTextColorRow.getColor());
		owner.deckSample.setSampleColor(owner.defaultTextColorRow.getColor());
	}
}

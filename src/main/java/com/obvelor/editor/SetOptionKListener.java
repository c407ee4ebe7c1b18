/*
 * Stores the check box's state as the settings' auto-mark-references option.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class SetOptionKListener implements ActionListener {
	private PreferencesPanel owner;
	SetOptionKListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		// The event source must be a JCheckBox, or the cast throws.
		owner.settings.setAutoMarkReferences(((JCheckBox)ev.getSource()).isSelected());
	}
}

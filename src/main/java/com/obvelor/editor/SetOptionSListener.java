/*
 * Stores the check box's state as the settings' auto-capitalisation option.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class SetOptionSListener implements ActionListener {
	private PreferencesPanel owner;
	SetOptionSListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		// The event source must be a JCheckBox, or the cast throws.
		owner.settings.setAutoCap(((JCheckBox)ev.getSource()).isSelected());
	}
}

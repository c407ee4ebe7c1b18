package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class ChoiceListener
implements ActionListener {
	private PreferencesPanel owner;
	
	/**
	 * Create a new action listener.
	 */
	ChoiceListener(PreferencesPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Set choice 0 when the check box is selected, 1 otherwise.
	 * 
	 * @param event  the event from the choice check box
	 */
	public final void actionPerformed(final ActionEvent event) {
		// The source must be a JCheckBox, or the cast throws.
		final boolean isSelected =
			((JCheckBox) event.getSource()).isSelected();
		// Selected maps to choice 0 and cleared to 1; no other value is set here.
		if (isSelected) {
			this.owner.settings.setExplorerViewMode(0);
		} else {
			this.owner.settings.setExplorerViewMode(1);
		}
	}
}

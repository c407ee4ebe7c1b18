package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Keeps the color button enabled exactly while the check box is cleared.
 */
final class EnableToggleListener3 implements ActionListener {
	private PreferencesPanel owner;
	
	/**
	 * Create a new action listener.
	 */
	EnableToggleListener3(PreferencesPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Disable the color button while the check box is selected.
	 * 
	 * @param event  the event from the check box
	 */
	public final void actionPerformed(final ActionEvent event) {
		// The source must be a JCheckBox, or the cast throws.
		this.owner.colorButton.setEnabled(
				!((JCheckBox) event.getSource()).isSelected());
	}
}

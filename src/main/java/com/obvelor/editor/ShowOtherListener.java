package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * Counterpart of ShowDetailsListener3; both keep the two shown flags opposite.
 */
final class ShowOtherListener
implements ActionListener {
	private PreferencesPanel owner;
	
	/**
	 * Create a new action listener.
	 */
	ShowOtherListener(PreferencesPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Show the other view when the button is selected, details otherwise.
	 * @param event  the event from the button
	 */
	public final void actionPerformed(final ActionEvent event) {
		final boolean isSelected =
			((JToggleButton) event.getSource()).isSelected();
		// The two flags are always set opposite, so exactly one view is shown.
		this.owner.settings.setExplorerCardIndexVisible(isSelected);
		this.owner.settings.setExplorerIndexVisible(!isSelected);
	}
}

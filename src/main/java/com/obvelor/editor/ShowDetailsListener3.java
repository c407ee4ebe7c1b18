package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * Counterpart of ShowOtherListener; both keep the two shown flags opposite.
 */
final class ShowDetailsListener3
implements ActionListener {
	private PreferencesPanel owner;
	
	/**
	 * Create a new action listener.
	 */
	ShowDetailsListener3(PreferencesPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Show details when the button is selected, the other view otherwise.
	 * @param event  the event from the button
	 */
	public final void actionPerformed(final ActionEvent event) {
		final boolean isSelected =
			((JToggleButton) event.getSource()).isSelected();
		// The two flags are always set opposite, so exactly one view is shown.
		this.owner.settings.setExplorerIndexVisible(isSelected);
		this.owner.settings.setExplorerCardIndexVisible(!isSelected);
	}
}

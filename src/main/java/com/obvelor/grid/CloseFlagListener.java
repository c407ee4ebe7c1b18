package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <code>CloseFlagListener</code> hides the flag notes of the editor
 * that owns the panel.
 *
 */

final class CloseFlagListener implements ActionListener {
	private FlagColorPanel panel;

	/**
	 * Constructs the <code>CloseFlagListener</code> hooked to the
	 * passed <code>FlagColorPanel</code>.
	 *
	 * @param panel the host of the flag ui that this listener operates on
	 */
	CloseFlagListener(FlagColorPanel panel) {
		this.panel = panel;
	}

	/**
	 * Hides the flag notes.
	 *
	 * @param e the ActionEvent triggered by the close button
	 */
	public final void actionPerformed(ActionEvent e) {
		// The close button only calls the owner's refreshView; a FlagNotePanel owner clears its
		// open flag and hides the notes there.
		panel.owner.refreshView();
	}
}

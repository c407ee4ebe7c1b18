package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <code>DeleteFlagListener</code> deletes the flag of the panel's owner.
 *
 */

final class DeleteFlagListener implements ActionListener {
	private FlagColorPanel panel;

	/**
	 * Constructs the <code>DeleteFlagListener</code> listener bound
	 * to the <code>FlagColorPanel</code> passed.
	 *
	 * @param panel the host of the flag ui that this listener operates on
	 */
	DeleteFlagListener(FlagColorPanel panel) {
		this.panel = panel;
	}

	/**
	 * Deletes the current flag after the user confirms it.
	 *
	 * @param e the ActionEvent triggered by the delete flag button
	 */
	public final void actionPerformed(ActionEvent e) {
		// The owner's unlockEditing does the delete; a FlagNotePanel owner asks for confirmation
		// and removes the notes only on yes.
		panel.owner.unlockEditing();
	}
}

package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <code>InsertTimeStampListener</code> inserts a time stamp into the
 * editor of the panel's owner.
 *
 */

final class InsertTimeStampListener implements ActionListener {
	private FlagColorPanel panel;

	/**
	 * Constructs the <code>InsertTimeStampListener</code> listener bound
	 * to the <code>FlagColorPanel</code> passed.
	 *
	 * @param panel the host of the flag ui that this listener operates on
	 */
	InsertTimeStampListener(FlagColorPanel panel) {
		this.panel = panel;
	}

	/**
	 * Inserts a datestamp into the editor view.
	 *
	 * @param e the ActionEvent triggered by the timestamp button
	 */
	public final void actionPerformed(ActionEvent e) {
		// The owner's lockEditing inserts the stamp; a FlagNotePanel owner writes a dated line at
		// the caret and moves the caret past it.
		panel.owner.lockEditing();
	}
}

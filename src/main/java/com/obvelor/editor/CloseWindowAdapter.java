/*
 * Reacts only to a window starting to close, calling disableWordWrap on the owning frame's current
 * workspace manager.
 */
package com.obvelor.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseWindowAdapter extends WindowAdapter {

	private MainFrame owner;
	CloseWindowAdapter(MainFrame frame) {
		super();
		this.owner = frame;
	}
	@Override
	public final void windowClosing(WindowEvent e) {
		// Closing the explorer window hides the explorer.
		owner.currentState.getWorkspaceManager().disableWordWrap();
	}
}

/*
 * Forwards each action to the window's cutSelected, ignoring the event; the window is set once at
 * construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CutListener implements ActionListener {
	private ActionTarget window;

	CutListener(ActionTarget actionwindow) {
		window = actionwindow;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		window.cutSelected();
	}
}

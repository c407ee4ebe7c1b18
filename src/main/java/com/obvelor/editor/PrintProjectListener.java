/*
 * Passes every action to the window's printProject call; the event's details are ignored.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintProjectListener implements ActionListener {
	private ActionTarget window;

	PrintProjectListener(ActionTarget instance) {
		window = instance;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		window.printProject();
	}
}

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls printProject on the window each time it fires.
 */
final class ProjectFileListener implements ActionListener {
	private ActionTarget window;

	ProjectFileListener(ActionTarget instance) {
		window = instance;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		window.printProject();
	}
}

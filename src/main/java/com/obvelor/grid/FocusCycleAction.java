package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the project, but only while the main frame is the focus cycle root.
 */
final class FocusCycleAction implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	FocusCycleAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		// Does nothing unless the main frame is a focus cycle root, whatever the event carries.
		if (!Snc.getFrame().isFocusCycleRoot()) {
			return;
		} else {
			menuBar.closeProject();
		}
	}
}

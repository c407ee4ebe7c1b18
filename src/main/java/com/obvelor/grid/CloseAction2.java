package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the project, but only while the main frame is the focus cycle root.
 */
final class CloseAction2 extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	CloseAction2(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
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

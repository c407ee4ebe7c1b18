package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleViewListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ToggleViewListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		// Flips the current setting, so each click alternates it.
		menuBar.getProject().setUseLocalCopies(!menuBar.getProject().useLocalCopiesEnabled());
		// The setting and the modified flag are both updated before the change event with code 5
		// is fired.
		menuBar.getProject().setModified(true);

		/*
		 * notify all interested parties that a change has occurred in the project.
		 */
		menuBar.getProject().fireChangeEvent(
				new ProjectEvent(this, menuBar.getProject(), 5)
		);
		
	}

}

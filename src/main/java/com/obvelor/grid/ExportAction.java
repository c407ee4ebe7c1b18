/*
 * Passes the project's flag list, read each time the event fires, to ProjectMenuBar.export.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports the flagged items of the project.
 */
final class ExportAction implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ExportAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.export(menuBar.getProject().getFlagList());
	}
}

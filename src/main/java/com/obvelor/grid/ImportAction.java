/*
 * Passes the project's trash, fetched when the event fires, to ProjectMenuBar.export, the same
 * export path ExportAction uses.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportAction implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ImportAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.export(menuBar.getProject().getTrash());
	}
}

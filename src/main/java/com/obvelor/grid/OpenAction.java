/*
 * Shortcut action bound as open, on shortcut plus O; each firing calls
 * ProjectMenuBar.reopenProject on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OpenAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	OpenAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.reopenProject();
	}
}

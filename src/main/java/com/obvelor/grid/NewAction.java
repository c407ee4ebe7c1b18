/*
 * Shortcut action bound as new, on shortcut plus Shift plus N; each firing calls
 * ProjectMenuBar.openProject on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NewAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	NewAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.openProject();
	}
}

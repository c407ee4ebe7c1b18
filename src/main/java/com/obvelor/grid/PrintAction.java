/*
 * Shortcut action bound as print, on shortcut plus P; each firing calls
 * ProjectMenuBar.printProject on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PrintAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	PrintAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.printProject();
	}
}

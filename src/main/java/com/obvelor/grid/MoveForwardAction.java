/*
 * Shortcut action bound as movef, on shortcut plus Shift plus close bracket; each firing calls
 * ProjectMenuBar.moveForward.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MoveForwardAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	MoveForwardAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.moveForward();
	}
}

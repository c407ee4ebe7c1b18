/*
 * Shortcut action bound as moveup, on shortcut plus Shift plus minus; each firing calls
 * ProjectMenuBar.moveUp on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MoveUpAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	MoveUpAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.moveUp();
	}
}

/*
 * Shortcut action bound as moveb, on shortcut plus Shift plus open bracket; each firing calls
 * ProjectMenuBar.moveBack.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MoveBackAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	MoveBackAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.moveBack();
	}
}

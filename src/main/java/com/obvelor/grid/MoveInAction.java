/*
 * Shortcut action bound as movein, on shortcut plus Shift plus equals; each firing calls
 * ProjectMenuBar.moveIn on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MoveInAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	MoveInAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.moveIn();
	}
}

/*
 * Shortcut action bound as save, on shortcut plus S; each firing calls
 * ProjectMenuBar.revertProject on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SaveAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	SaveAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.revertProject();
	}
}

/*
 * Shortcut action bound under the name flag in EditorShortcuts; each firing calls
 * ProjectMenuBar.flag on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FlagAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	FlagAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.flag();
	}
}

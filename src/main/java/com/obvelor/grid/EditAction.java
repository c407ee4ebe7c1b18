/*
 * Keyboard action bound by EditorShortcuts that forwards each trigger to ProjectMenuBar.edit; the
 * shortcut context argument is not stored.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	EditAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.edit();
	}
}

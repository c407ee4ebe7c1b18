/*
 * Shortcut action bound as home in EditorShortcuts; each firing calls ProjectMenuBar.home and
 * ignores the event's contents.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HomeAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	HomeAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.home();
	}
}

/*
 * Shortcut action, bound by EditorShortcuts under the name find, that calls ProjectMenuBar.find
 * each time it fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FindAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	FindAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.find();
	}
}

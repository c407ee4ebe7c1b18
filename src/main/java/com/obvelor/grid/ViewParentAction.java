/*
 * Shortcut action bound as viewParent, on shortcut plus Enter; each firing calls
 * ProjectMenuBar.viewParent on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ViewParentAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	ViewParentAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.viewParent();
	}
}

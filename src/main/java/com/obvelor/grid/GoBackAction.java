/*
 * Shortcut action bound as goback; it calls ProjectMenuBar.goBack, the same method
 * WindowBackAction reaches from an action listener.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class GoBackAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	GoBackAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.goBack();
	}
}

/*
 * Shortcut action bound as next, on shortcut plus close bracket; each firing calls
 * ProjectMenuBar.nextCard on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NextCardAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	NextCardAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.nextCard();
	}
}

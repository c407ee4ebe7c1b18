/*
 * Shortcut action bound as prev, on shortcut plus open bracket; each firing calls
 * ProjectMenuBar.prevCard on the stored menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PrevCardAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	PrevCardAction(EditorShortcuts context, ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.prevCard();
	}
}

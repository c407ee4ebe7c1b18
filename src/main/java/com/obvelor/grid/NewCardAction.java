/*
 * Action that calls ProjectMenuBar.newCard when fired; unlike the shortcut actions, its
 * constructor takes only the menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NewCardAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	NewCardAction(ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}

	public final void actionPerformed(ActionEvent e) {
		menuBar.newCard();
	}
}

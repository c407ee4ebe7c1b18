/*
 * Action that calls ProjectMenuBar.nextView when fired, the same call ViewListener makes as a
 * plain listener.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NextAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	NextAction(ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}

	public final void actionPerformed(ActionEvent e) {
		menuBar.nextView();
	}
}

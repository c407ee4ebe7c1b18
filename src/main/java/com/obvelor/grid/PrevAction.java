/*
 * Action that calls ProjectMenuBar.prev when fired; PrevListener makes the same call as a plain
 * listener.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PrevAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	PrevAction(ProjectMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}

	public final void actionPerformed(ActionEvent e) {
		menuBar.prev();
	}
}

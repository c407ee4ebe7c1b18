/*
 * Action listener that calls ProjectMenuBar.moveBack, the same method the moveb shortcut reaches
 * through MoveBackAction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ToggleListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.moveBack();
	}
}

/*
 * Action listener that calls ProjectMenuBar.moveForward, the same menu bar method the movef
 * shortcut reaches through MoveForwardAction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MenuListener2 implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	MenuListener2(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.moveForward();
	}
}

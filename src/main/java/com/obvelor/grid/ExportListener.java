/*
 * Action listener whose every event calls ProjectMenuBar.moveUp on the menu bar given at
 * construction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ExportListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.moveUp();
	}
}

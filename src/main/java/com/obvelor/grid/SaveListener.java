/*
 * Action listener that calls ProjectMenuBar.save on the menu bar given at construction whenever it
 * fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	SaveListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.save();
	}
}

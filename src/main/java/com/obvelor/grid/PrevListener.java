/*
 * Action listener that calls ProjectMenuBar.prev on the menu bar given at construction, ignoring
 * the event.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrevListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	PrevListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public final void actionPerformed(ActionEvent e) {
		menuBar.prev();
	}
}

/*
 * Action listener that calls ProjectMenuBar.sort on the menu bar given at construction whenever it
 * fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SortListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	SortListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public final void actionPerformed(ActionEvent e) {
		menuBar.sort();
	}
}

/*
 * Action listener that calls ProjectMenuBar.scroll on the menu bar given at construction whenever
 * it fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScrollListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ScrollListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public final void actionPerformed(ActionEvent e) {
		menuBar.scroll();
	}
}

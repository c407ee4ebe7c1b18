/*
 * Action listener that calls ProjectMenuBar.refresh on the menu bar given at construction whenever
 * it fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	RefreshListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public final void actionPerformed(ActionEvent e) {
		menuBar.refresh();
	}
}

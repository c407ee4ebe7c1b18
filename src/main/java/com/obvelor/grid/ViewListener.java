/*
 * Action listener that calls ProjectMenuBar.nextView, as NextAction does, on the menu bar given at
 * construction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ViewListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public final void actionPerformed(ActionEvent e) {
		menuBar.nextView();
	}
}

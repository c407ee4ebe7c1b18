/*
 * Action listener that calls ProjectMenuBar.goBack, the same method the goback shortcut reaches
 * through GoBackAction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowBackAction implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	WindowBackAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.goBack();
	}
}

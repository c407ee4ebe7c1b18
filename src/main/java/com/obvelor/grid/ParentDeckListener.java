/*
 * Action listener that calls ProjectMenuBar.viewParent, the same method the viewParent shortcut
 * reaches through ViewParentAction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentDeckListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ParentDeckListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.viewParent();
	}
}

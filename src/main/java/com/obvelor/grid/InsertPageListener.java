/*
 * Calls ElementUtil.addElement with the project, its current selection, operation code 2 and the
 * deck node fixed at construction, each time it fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertPageListener implements ActionListener {
	
	private DeckNode node;
	
	private ProjectMenuBar menuBar;
	
	InsertPageListener(ProjectMenuBar menuBar, DeckNode node) {
		this.menuBar = menuBar;
		this.node = node;
	}
	
	public final void actionPerformed(ActionEvent e) {
		ElementUtil.addElement(menuBar.getProject(), menuBar.getProject().getSelection(), 2, node);
	}
}

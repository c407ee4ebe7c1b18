/*
 * Prints through PrintHelper.print, passing the project and its current selection, both read from
 * the menu bar when the event fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	PrintListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		PrintHelper.print(menuBar.getProject(), menuBar.getProject().getSelection());
	}
}

/*
 * Menu listener counterpart of FindAction: both end in ProjectMenuBar.find, so changes to find
 * behaviour belong in the menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements the find action
 */
final class FindListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	FindListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.find();
	}
}

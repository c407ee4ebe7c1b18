package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ResetListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		// The AppleScript menu is rebuilt after this call, so it reflects definitions changed in
		// the dialog.
		ManagerDialog.show(Snc.getController());
		/*
		 * reset the applescript menu to reflect any new defs.
		 */
		menuBar.populateAppleScriptMenu();
	}
}

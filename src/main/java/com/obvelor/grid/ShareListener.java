/*
 * Passes the menu bar's project, read when the event fires, to ShareDialog.share.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShareListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ShareListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		ShareDialog.share(menuBar.getProject());
	}
}

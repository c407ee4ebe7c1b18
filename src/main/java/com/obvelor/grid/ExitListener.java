/*
 * Runs the registration check with false, then, only when the build is not a trial, sends the
 * controller an ActionCommand with code 3 through the menu bar.
 */
package com.obvelor.grid;

import com.obvelor.product.BuildInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	ExitListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		Snc.checkRegistration(false);
		if (!BuildInfo.isTrial()) {
			menuBar.execute(new ActionCommand(this, menuBar.getController(), 3));
		}
	}
}

/*
 * Action that builds a fresh SplashDialog over the main frame on each click and shows it centred.
 * The target argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAboutListener implements ActionListener {

	ShowAboutListener(ActionTarget target) {
	}

	public final void actionPerformed(ActionEvent arg0) {
	
		SplashDialog dialog = new SplashDialog(Snc.getFrame());
		
		dialog.showCentered(true);
	}
}

/*
 * Opens ProjectMenuBar.homepageUrl through BrowserLauncher; the menu bar argument is accepted but
 * not kept, and any exception is swallowed.
 */
package com.obvelor.grid;

import com.obvelor.snc.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowserListener implements ActionListener {
	
	BrowserListener(ProjectMenuBar menuBar) {
	}
	
	public final void actionPerformed(ActionEvent e) {
		try {
			BrowserLauncher.openURL(ProjectMenuBar.homepageUrl);
		} catch (Exception ex) {
			// a failure to open the browser is ignored
		}
	}
}

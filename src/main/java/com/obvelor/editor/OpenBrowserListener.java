/*
 * Opens ActivationDialog.buyUrl in the system browser each time an action fires.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenBrowserListener implements ActionListener {
	OpenBrowserListener(ActivationDialog owner) {
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Any exception from the launcher is swallowed, so a failed launch leaves the click
		// silent.
		try {

			BrowserLauncher.openURL(ActivationDialog.buyUrl);

		} catch (Exception e1) {
			// Failures to open the browser are ignored.
		}
	}
}

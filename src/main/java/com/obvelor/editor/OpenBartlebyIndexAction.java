/*
 * Menu action that opens a second fixed web address in the system browser. Any exception from the
 * launch goes to ActionTarget.reportError and does not propagate.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenBartlebyIndexAction implements ActionListener {

	private ActionTarget owner;

	OpenBartlebyIndexAction(ActionTarget target) {
		owner = target;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			BrowserLauncher.openURL("http://www.bartleby.com/110/");
		} catch (Exception locErr) {
			ActionTarget.reportError(owner, locErr);
		}
	}
}

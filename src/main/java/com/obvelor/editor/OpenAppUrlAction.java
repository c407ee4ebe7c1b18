/*
 * Menu action that opens the application's web page, whose address comes from AppStrings under
 * "APP_URL", in the system browser.
 */
package com.obvelor.editor;

import com.obvelor.product.AppStrings;
import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenAppUrlAction implements ActionListener {

	private ActionTarget owner;

	OpenAppUrlAction(ActionTarget target) {
		owner = target;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			BrowserLauncher.openURL(AppStrings.get("APP_URL"));
		} catch (Exception locErr) {
			// Any exception from the lookup or the browser launch goes to ActionTarget.reportError
			// and does not propagate.
			ActionTarget.reportError(owner, locErr);
		}
	}
}

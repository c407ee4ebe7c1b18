/*
 * When fired, opens the help address read from the application strings under APP_HELP_URL; an
 * exception from either the lookup or the launch is passed to the frame's error reporter.
 */
package com.obvelor.editor;

import com.obvelor.product.AppStrings;
import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenHelpAction implements ActionListener {
	private ActionTarget frame;

	OpenHelpAction(ActionTarget frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		try {
			BrowserLauncher.openURL(AppStrings.get("APP_HELP_URL"));
		}
		catch (Exception e) {
			ActionTarget.reportError(this.frame, e);
		}

	}
}

/*
 * When fired, opens a fixed external web page through BrowserLauncher; any exception from the
 * launch goes to the frame's error reporter instead of propagating.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenBartlebyAction implements ActionListener {
	private ActionTarget frame;

	OpenBartlebyAction(ActionTarget frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		try {
			BrowserLauncher.openURL("http://www.bartleby.com/141/");
		}
		catch (Exception e) {
			ActionTarget.reportError(this.frame, e);
		}

	}
}

/*
 * Opens a new script manager dialog on the main frame, built with the application's workspace
 * settings, then refreshes the given ActionTarget's AppleScript menu.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScriptManagerListener implements ActionListener {
	private ActionTarget frame;

	ScriptManagerListener(ActionTarget frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		WorkspaceSettings session = Snc.getApp();
		// A fresh dialog is built on each action event.
		ScriptManagerDialog dialog = new ScriptManagerDialog(Snc.getFrame(), session);
		dialog.showCentered(true);
		// The script menu is rebuilt once the dialog call returns.
		this.frame.refreshAppleScriptMenu();
	}
}

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateProjectAction implements ActionListener {
	private ActionTarget frame;

	CreateProjectAction(ActionTarget frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		WorkspaceSettings session = Snc.getApp();
		ScriptManagerDialog dialog = new ScriptManagerDialog(Snc.getFrame(), session);
		dialog.showCentered(true);
		// The script menu is rebuilt once the dialog call returns.
		this.frame.refreshAppleScriptMenu();
	}
}

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener implements ActionListener {
	private ProjectPanel2 owner;
	
	ReloadListener(ProjectPanel2 owner) {
		this.owner = owner;
	}
	
	/**
	 * Opens a project through the open file dialog.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.owner.getSession().getWorkspaceManager().openProjectSafely();
	}
}

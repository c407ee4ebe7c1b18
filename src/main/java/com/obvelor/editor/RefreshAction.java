package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAction implements ActionListener {
	private FolderPanel editor;
	RefreshAction(FolderPanel panel) {
		this.editor = panel;
	}
	
	/**
	 * Asks for a name and adds a new folder on any action; the event itself is not read.
	 */
	public final void actionPerformed(ActionEvent e) {
		editor.addFolder();
	}
}

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportOpmlAction implements ActionListener {
	private ActionTarget host;
	ExportOpmlAction(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			host.getApp().getWorkspaceManager().exportOpml();
		} catch (ProcessingException e1) {
		}
	}
}

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDefaultAction implements ActionListener{
	private ActionTarget host;
	ExportDefaultAction(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			host.getApp().getWorkspaceManager().exportCurrentElementsDefault();
		} catch (ProcessingException e1) {
		}
	}
}

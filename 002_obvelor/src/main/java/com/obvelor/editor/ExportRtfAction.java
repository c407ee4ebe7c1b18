package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportRtfAction implements ActionListener{
	private ActionTarget host;
	ExportRtfAction(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			host.getApp().getWorkspaceManager().exportRtf();
		} catch (ProcessingException e1) {
		}
	}
}

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewDelegateAction implements ActionListener {
	private ActionTarget host;
	ViewDelegateAction(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent evt) {
		try {
			host.getApp().getWorkspaceManager().exportXml();
		} catch (ProcessingException ex) {
		}
	}
}

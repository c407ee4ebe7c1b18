/*
 * Action listener that asks the app's workspace manager to export OPML; a ProcessingException is
 * shown in an error dialog titled "Export OPML", with "null" when it carries no message.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ExportOpmlAction implements ActionListener {
	private ActionTarget host;
	ExportOpmlAction(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			host.getApp().getWorkspaceManager().exportOpml();
		} catch (ProcessingException e1) {
			JOptionPane.showMessageDialog(null, String.valueOf(e1.getMessage()), "Export OPML", JOptionPane.ERROR_MESSAGE);
		}
	}
}

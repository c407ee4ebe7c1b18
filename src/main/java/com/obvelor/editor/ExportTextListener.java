/*
 * Menu listener that asks the owner app's workspace manager to export text, and shows an error
 * dialog instead of letting a ProcessingException escape.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

final class ExportTextListener implements ActionListener {
	private ActionTarget host;
	ExportTextListener(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			host.getApp().getWorkspaceManager().exportText();
		} catch (ProcessingException e2) {
			// Only the exception message is shown, and no stack trace is printed.
			JOptionPane.showMessageDialog(null, "Text export failed: " + e2.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
		}
	}
}

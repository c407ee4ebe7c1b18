/*
 * Action listener that runs the workspace manager's text import; a ProcessingException is shown
 * over the main frame in an error dialog with its message, and its stack trace is printed.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ImportTextAction implements ActionListener {
	private ActionTarget host;
	ImportTextAction(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			host.getApp().getWorkspaceManager().importText();
		} catch (ProcessingException e1) {
			JOptionPane.showMessageDialog(Snc.getFrame(), "Error importing Text file. \nDetails: " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
		}
	}
}

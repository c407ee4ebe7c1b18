/*
 * Menu listener that asks the owner app's workspace manager to export XML, and shows an error
 * dialog instead of letting a ProcessingException escape.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

final class ExportXmlListener implements ActionListener {
	private ActionTarget host;
	ExportXmlListener(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent evt) {
		try {
			host.getApp().getWorkspaceManager().exportXml();
		} catch (ProcessingException ex) {
			// A null parent means the dialog is not tied to any frame.
			JOptionPane.showMessageDialog(null, "XML export failed: " + ex.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
		}
	}
}

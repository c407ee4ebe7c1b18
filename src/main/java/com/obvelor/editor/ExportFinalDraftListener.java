/*
 * Runs the workspace manager's default export of the current elements when an action fires. A
 * ProcessingException is shown in an error dialog instead of propagating.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ExportFinalDraftListener implements ActionListener{
	private ActionTarget host;
	ExportFinalDraftListener(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			host.getApp().getWorkspaceManager().exportCurrentElementsDefault();
		} catch (ProcessingException e1) {
			// String.valueOf shows a null message as the text "null".
			JOptionPane.showMessageDialog(null, String.valueOf(e1.getMessage()), "Export failed", JOptionPane.ERROR_MESSAGE);
		}
	}
}

/*
 * Runs the workspace manager's RTF export when an action fires. A ProcessingException is reported
 * in an error dialog rather than propagating.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ExportOutlineListener implements ActionListener{
	private ActionTarget host;
	ExportOutlineListener(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			host.getApp().getWorkspaceManager().exportRtf();
		} catch (ProcessingException e1) {
			// A null message appears as "null" after the prefix.
			JOptionPane.showMessageDialog(null, "RTF export failed: " + e1.getMessage(),
					"Export RTF", JOptionPane.ERROR_MESSAGE);
		}
	}
}

/*
 * Button listener that asks the preview dialog's editor workspace manager to export the current
 * elements. A ProcessingException does not propagate; it appears in a message dialog over the
 * frame, followed by its message.
 */
package com.obvelor.editor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ExportActionListener implements ActionListener {
	private Frame frame;
	private PrintPreviewDialog dialog;
	/**
	 * 
	 * @param dialog
	 * @param frame
	 */
	ExportActionListener(PrintPreviewDialog dialog, Frame frame) {
		this.dialog = dialog;
		this.frame = frame;
	}
	/**
	 * Action-listener
	 * 
	 * @param ev
	 */
	public final void actionPerformed(ActionEvent ev) {
		try {
			this.dialog.editor.getWorkspaceManager().exportCurrentElements();
		} catch (ProcessingException pe) {
			JOptionPane.showMessageDialog(this.frame, "Error exporting project. \nDetails: " + pe.getMessage());
		}
	}
}

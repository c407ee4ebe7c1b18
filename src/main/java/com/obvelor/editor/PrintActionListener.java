/*
 * Button listener that asks the preview dialog's editor workspace manager to print the project. A
 * ProcessingException does not propagate; it appears in a message dialog over the frame, followed
 * by its message.
 */
package com.obvelor.editor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintActionListener implements ActionListener {
	private Frame frame;
	private PrintPreviewDialog dialog;
	/**
	 * 
	 * @param dialog
	 * @param frame
	 */
	PrintActionListener(PrintPreviewDialog dialog, Frame frame) {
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
			this.dialog.editor.getWorkspaceManager().printProject();
		} catch (ProcessingException pe) {
			JOptionPane.showMessageDialog(this.frame, "Error printing project. \nDetails: " + pe.getMessage());
		}
	}
}

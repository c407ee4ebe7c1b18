/*
 * Prints the project outline through the workspace manager. A ProcessingException is shown in an
 * error dialog over the main frame, with its message, and its stack trace is printed.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintOutlineListener implements ActionListener {

	private ActionTarget window;

	PrintOutlineListener(ActionTarget instance) {
		window = instance;
	}

	public final void actionPerformed(ActionEvent ae) {

		try {
			window.getApp().getWorkspaceManager().printProjectOutline();
		} catch (ProcessingException processingexception) {
			// Message type 0 is ERROR_MESSAGE.
			JOptionPane.showMessageDialog(Snc.getFrame(),
					"Error printing project outline. \nDetails: " + processingexception.getMessage(), "Error", 0);
			processingexception.printStackTrace();
		}

	}
}

/*
 * Sets the wrapped option pane's value to "OK" whenever an action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DialogOkListener implements ActionListener {
	
	private JOptionPane pane;
	
	DialogOkListener(ActivationDialog activationDialog, JOptionPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Code that reads the pane's getValue afterwards receives this string.
		pane.setValue("OK");
	}
	
}

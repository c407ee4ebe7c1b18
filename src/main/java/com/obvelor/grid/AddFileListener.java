/*
 * On click, opens a file chooser over the main frame and, only if the user approves, replaces the
 * owner panel's editor input text with the chosen file's path; cancelling leaves the field
 * unchanged.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class AddFileListener implements ActionListener {
	private AddFileButton button;	 

	AddFileListener(AddFileButton button, LinkEditorPanel dialog) {
		this.button = button;
	}

	public final void actionPerformed(ActionEvent e) {
	    JFileChooser fc = new JFileChooser();
	    int option = fc.showOpenDialog(Snc.getFrame());
	    if (option == JFileChooser.APPROVE_OPTION) {
	        File file = fc.getSelectedFile();
	        Editor editor = button.owner.editor;
	        editor.inputField.setText(file.getPath());
	    }
	}       
}

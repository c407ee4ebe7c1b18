/*
 * Opens a file chooser over the main frame and, when a file is approved, puts its path into the
 * dialog's form value area; cancelling leaves the field unchanged.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class OpenFileListener implements ActionListener
{
	private OpenFileButton dialog;

	OpenFileListener(OpenFileButton dialog, NoteEditorDialog owner)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		JFileChooser fChooser = new JFileChooser();

		int r = fChooser.showOpenDialog(Snc.getFrame());
		if (r == JFileChooser.APPROVE_OPTION)
		{
			File f = fChooser.getSelectedFile();
			this.dialog.dialog.form.valueArea.setText(f.getPath());
		}
	}
}

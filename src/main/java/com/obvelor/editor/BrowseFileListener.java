package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/** Lets the user pick a file and puts its path into the settings field. */

final class BrowseFileListener implements ActionListener {

		private AddShortcutAction owner;

		/**
		 * The controls argument is unused; the path is written through the owner chain instead.
		 */
		BrowseFileListener(AddShortcutAction owner, SettingsDialog controls) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			JFileChooser chooser = new JFileChooser();

			int result = chooser.showOpenDialog(Snc.getFrame());

			// Cancel or error leaves the path field unchanged.
			if (result == JFileChooser.APPROVE_OPTION) {

				File file = chooser.getSelectedFile();
				owner.owner.controls.wordListPathField.setText(file.getPath());

			}

		}

	}

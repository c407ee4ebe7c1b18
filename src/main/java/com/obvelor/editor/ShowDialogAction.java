/*
 * Action that builds a fresh VersionCheckDialog on each click and shows it centred. The target
 * argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDialogAction implements ActionListener {

	ShowDialogAction(ActionTarget target) {
	}

	public final void actionPerformed(ActionEvent arg0) {

		VersionCheckDialog dialog = new VersionCheckDialog();
		
		dialog.showCentered(true);
	}
}

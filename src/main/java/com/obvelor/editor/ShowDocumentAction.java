/*
 * Action that shows a LicenseDialog holding the text of License.getLicense. The dialog is built
 * fresh on each click and the target argument is not kept.
 */
package com.obvelor.editor;

import com.obvelor.product.License;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDocumentAction implements ActionListener {

	ShowDocumentAction(ActionTarget target) {
	}

	public final void actionPerformed(ActionEvent arg0) {

		LicenseDialog dialog = new LicenseDialog(License.getLicense().toString(), false);
		
		dialog.showCentered(true);
	}
}

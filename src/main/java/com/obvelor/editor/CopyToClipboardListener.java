/*
 * Copies the activation dialog's product key to the system clipboard each time an action fires.
 */
package com.obvelor.editor;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyToClipboardListener implements ActionListener {

	CopyToClipboardListener(ActivationDialog owner) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// The same StringSelection serves as both the clipboard contents and the clipboard owner,
		// because that class implements both roles.
		StringSelection serial = new StringSelection(ActivationDialog.getProductKey());

		Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
		cb.setContents(serial, serial);
	}

}

/*
 * A mouse press on the new-items table clears the existing-items table's selection in the same
 * dialog.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DefineNewListener extends MouseAdapter {
	private AttachDialog dialog;

	DefineNewListener(AttachDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		dialog.existingTable.clearSelection();
	}
}

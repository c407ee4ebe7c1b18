/*
 * A mouse press on the existing-items table clears the new-items table's selection in the same
 * dialog.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AttachExistingListener extends MouseAdapter {
	private AttachDialog dialog;

	AttachExistingListener(AttachDialog obj) {
		this.dialog = obj;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		dialog.newTable.clearSelection();
	}
}

/*
 * Action listener that, on any event, asks its ActionTarget to delete the current selection; the
 * event is ignored.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteItemsListener implements
		ActionListener {
	private ActionTarget owner;

	DeleteItemsListener(ActionTarget target) {
		owner = target;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.deleteSelected();
	}
}

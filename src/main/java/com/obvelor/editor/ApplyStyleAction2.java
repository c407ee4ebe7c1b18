/*
 * Action handler that, on any event, opens the assignment dialog for the owner's project, passing
 * the stored element state, the constant 5 and the owner's selected item.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyStyleAction2 implements ActionListener {
	private ElementState folder;
	private ItemActions owner;

	ApplyStyleAction2(ItemActions owner, ElementState folder) {
		this.owner = owner;
		this.folder = folder;
	}

	public final void actionPerformed(ActionEvent event) {
		AssignmentDialog.showAssignment(this.owner.getProject(), this.folder, 5, ItemActions.getSelectedItem(this.owner));
	}
}

/*
 * When the owner's project allows splitting, hands CardActions.chooseDestination the project, the
 * stored element state and a one-element array holding the owner's item; otherwise it does
 * nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteSelectedAction implements ActionListener {
	private ElementState folder;
	private ItemActions owner;

	DeleteSelectedAction(ItemActions owner, ElementState folder) {
		this.owner = owner;
		this.folder = folder;
	}

	public final void actionPerformed(ActionEvent event) {
		if (this.owner.project.isCanSplit()) {
			CardActions.chooseDestination(this.owner.getProject(), this.folder, new TreeItem[] { this.owner.item });
		}
	}
}

/*
 * When triggered, wraps the owner's current item in a one-element array and passes it, with the
 * owner's project and the given ElementState, to CardActions.prependCards.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FolderItemListener implements ActionListener {

	private ItemActions owner;
	private ElementState folder;

	FolderItemListener(ItemActions target, ElementState folder) {

		owner = target;
		this.folder = folder;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		CardActions.prependCards(owner.getProject(), folder, new TreeItem[] { owner.item });
	}
}

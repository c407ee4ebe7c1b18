/*
 * Menu listener that inserts the owning ItemActions' item, wrapped in a one-element array, at the
 * captured ElementState through CardActions.insertCards on the owner's project.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryCommandListener implements ActionListener {

	private ElementState target;
	private ItemActions owner;

	PrimaryCommandListener(ItemActions onodeMenu, ElementState target) {
		owner = onodeMenu;
		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent ev) {
		CardActions.insertCards(owner.getProject(), target, new TreeItem[]{ owner.item });
	}

}

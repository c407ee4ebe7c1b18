/*
 * Menu listener that passes the owning ItemActions' item, wrapped in a one-element array, with the
 * captured ElementState to CardActions.appendCards on the owner's project.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryCommandListener implements ActionListener {

	private ElementState target;
	private ItemActions owner;

	SecondaryCommandListener(ItemActions onodeMenu, ElementState target) {
		owner = onodeMenu;
		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent ev) {
		CardActions.appendCards(owner.getProject(), target, new TreeItem[]{ owner.item });
	}

}

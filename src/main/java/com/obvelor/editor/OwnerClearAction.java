/*
 * Action listener that, whenever it fires, passes its owner to the static ItemActions.clearOwner
 * helper; the event itself is not used.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerClearAction implements ActionListener {
	private ItemActions owner;

	OwnerClearAction(ItemActions owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		ItemActions.clearOwner(this.owner);
	}
}

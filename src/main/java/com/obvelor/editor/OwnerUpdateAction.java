/*
 * Action listener that, whenever it fires, passes its owner to the static ItemActions.updateOwner
 * helper; the event itself is not used.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerUpdateAction implements ActionListener {
	private ItemActions owner;

	OwnerUpdateAction(ItemActions owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		ItemActions.updateOwner(this.owner);
	}
}

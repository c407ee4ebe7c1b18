/*
 * When triggered, calls CardActions.selectCard with the owner's project, the given ElementState
 * and the owner's current item, passing false as the last argument.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleItemListener implements ActionListener{
	
private ItemActions owner;
private ElementState folder;
	
	ToggleItemListener(ItemActions target, ElementState folder){
		
		owner = target;
		this.folder = folder;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		CardActions.selectCard(owner.getProject(), folder, owner.item, false);
	}
}

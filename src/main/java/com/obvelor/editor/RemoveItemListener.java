/*
 * When triggered, passes the owner's project, the given ElementState and the owner's current item
 * to CardActions.addIfFree.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveItemListener implements ActionListener{
	
private ItemActions owner;
private ElementState folder;
	
	RemoveItemListener(ItemActions target, ElementState folder){
		
		owner = target;
		this.folder = folder;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		CardActions.addIfFree(owner.getProject(), folder, owner.item);
	}
}

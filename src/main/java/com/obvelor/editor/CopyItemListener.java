/*
 * When triggered, wraps the owner's current item in a one-element array and hands it, with the
 * owner's project and the given ElementState, to CardActions.placeCards.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyItemListener implements ActionListener{
	
private ItemActions owner;
private ElementState folder;
	
	CopyItemListener(ItemActions target, ElementState folder){
		
		owner = target;
		this.folder = folder;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		CardActions.placeCards(owner.getProject(), folder, new TreeItem[]{owner.item});
	}
}

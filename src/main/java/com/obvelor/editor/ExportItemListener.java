/*
 * Copies the owner's current item to the clipboard through ClipboardManager.copy, together with
 * the owner's project, as a one-element array.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportItemListener implements ActionListener{
	
private ItemActions owner;
	
	ExportItemListener(ItemActions target){
		
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		ClipboardManager.copy(owner.getProject(), new TreeItem[]{owner.item});
	}
}

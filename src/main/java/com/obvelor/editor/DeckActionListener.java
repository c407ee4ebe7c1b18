/*
 * Each time the action fires, opens the assignment dialog for the stored selection and the owner's
 * currently selected item, passing the constant 2.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeckActionListener implements ActionListener {
	
	DeckActionListener(final ItemActions owner,final ElementState selection) {
		super();
		
		this.owner = owner;

		this.item = selection;
	}
	
	public void actionPerformed(final ActionEvent e) { 
		AssignmentDialog.showAssignment(this.owner.getDialogOwner(),this.item,2,this.owner.getSelectedItem());
	}
	
	private ElementState item;

	private ItemActions owner;
}

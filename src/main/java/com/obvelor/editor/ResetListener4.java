/*
 * On each action event, selects index 0 on its item-actions owner and ignores the event itself.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener4 implements ActionListener {
	
	ResetListener4(final ItemActions owner) {
		super();
		
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.owner.select(0);
	}
	
	private ItemActions owner;
}

/*
 * On each action event, asks its item-actions owner to refresh and ignores the event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener6 implements ActionListener {
	
	RefreshListener6(final ItemActions owner) {
		super();
		
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.owner.refresh();
	}
	
	private ItemActions owner;
}

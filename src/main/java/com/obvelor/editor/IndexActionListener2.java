/*
 * Each time the action fires, selects on its item-actions owner the index that was fixed at
 * construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IndexActionListener2 implements ActionListener {
	
	IndexActionListener2(final ItemActions owner, final int index) {
		super();
		
		this.owner = owner;

		this.index = index;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.owner.select(this.index);
	}
	
	private int index;

	private ItemActions owner;
}

/*
 * On each action event, calls insertTimestamp on the owner held by the given flag selector panel
 * and ignores the event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearListener implements ActionListener {
	
	ClearListener(final FlagSelectorPanel owner) {
		super();
		
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.owner.owner.insertTimestamp();
	}
	
	private FlagSelectorPanel owner;
}

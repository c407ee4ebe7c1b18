/*
 * On each action event, calls removeFlag on the owner held by the given flag selector panel and
 * ignores the event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideListener2 implements ActionListener {
	
	HideListener2(final FlagSelectorPanel owner) {
		super();
		
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.owner.owner.removeFlag();
	}
	
	private FlagSelectorPanel owner;
}

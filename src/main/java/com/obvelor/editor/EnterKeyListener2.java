/*
 * Turns an Enter key press into an action event with the command "enter key" and sends it to the
 * panel's listener.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener2 extends KeyAdapter {
	private CharacterListPanel owner;
	EnterKeyListener2(CharacterListPanel h) {
		owner = h;
	}
	@Override
	public final void keyPressed(KeyEvent ev) {
		if (ev.getKeyCode()==KeyEvent.VK_ENTER) {
			// No listener set means Enter does nothing.
			if (owner.listener!=null) {
				ActionEvent aev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "enter key");
				owner.listener.actionPerformed(aev);
			}
		}
	}
}

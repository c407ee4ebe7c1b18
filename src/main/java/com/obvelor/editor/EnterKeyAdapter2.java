/*
 * Turns an Enter key press into an ActionEvent passed to the owning picker's action listener,
 * which is read on each press.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyAdapter2 extends KeyAdapter {
	private ItemPicker owner;

	EnterKeyAdapter2(ItemPicker itempicker) {
		owner = itempicker;
	}

	/**
	 * The event's source is this adapter, not the picker, and its command is "enter key".
	 */
	@Override
	public final void keyPressed(KeyEvent keyevent) {
		// With no listener set, Enter does nothing.
		if (keyevent.getKeyCode() == KeyEvent.VK_ENTER && owner.actionListener != null)
			owner.actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "enter key"));
	}
}

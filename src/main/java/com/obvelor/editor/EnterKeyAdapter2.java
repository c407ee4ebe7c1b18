package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyAdapter2 extends KeyAdapter {
	private ItemPicker owner;

	EnterKeyAdapter2(ItemPicker itempicker) {
		owner = itempicker;
	}

	@Override
	public final void keyPressed(KeyEvent keyevent) {
		// 1001 is ActionEvent.ACTION_PERFORMED, and key code 10 is KeyEvent.VK_ENTER.
		int i = 1001;
		// With no listener set, Enter does nothing.
		if (keyevent.getKeyCode() == 10 && owner.actionListener != null)
			owner.actionListener.actionPerformed(new ActionEvent(this, i, "enter key"));
	}
}

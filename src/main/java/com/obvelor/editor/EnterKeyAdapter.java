/*
 * Key listener that turns an Enter key press into an ActionEvent sent to the owning
 * RowTablePanel's actionListener, if one is set. All other keys are ignored.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyAdapter extends KeyAdapter {
	private RowTablePanel owner;
	
	EnterKeyAdapter(RowTablePanel panel) {
		this.owner = panel;
	}
	
	@Override
	public final void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER){
			if (this.owner.actionListener != null){
				this.owner.actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "enter key"));
			}
		}
	}
}

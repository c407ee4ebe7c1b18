/*
 * Typed-key handler for the keyword table: Enter edits the selected keyword, Delete or Backspace
 * removes it, and any key typed with Alt, Ctrl or Meta is ignored.
 */
package com.obvelor.grid;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeywordKeyListener extends KeyAdapter {
	private KeywordPanel panel;

	KeywordKeyListener(KeywordPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void keyTyped(KeyEvent e) {
		if (e.isAltDown() || e.isControlDown() || e.isMetaDown()) return;
		if (e.getKeyChar() == '\n') {
			panel.editSelected();
		}
		else if (e.getKeyChar() == '\177'
		|| e.getKeyChar() == '\b') panel.deleteSelected();
	}
}

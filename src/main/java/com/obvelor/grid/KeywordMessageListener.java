/*
 * Every mouse press on the keyword message area calls addEntry, so clicking the placeholder text
 * starts adding a keyword.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class KeywordMessageListener extends MouseAdapter {
	private KeywordPanel panel;

	KeywordMessageListener(KeywordPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		panel.addEntry();
	}
}

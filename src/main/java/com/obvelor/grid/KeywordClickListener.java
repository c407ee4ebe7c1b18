/*
 * Calls the panel's editSelected when a mouse press has a click count of two or more, so a single
 * click does not open the editor.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class KeywordClickListener extends MouseAdapter {
	private KeywordPanel panel;

	KeywordClickListener(KeywordPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		int clicked = e.getClickCount();
		if (clicked >= 2) panel.editSelected();
	}
}

/*
 * A Runnable that scrolls the panel's table so that cell (0,0), including its spacing, is visible.
 */
package com.obvelor.editor;

import java.awt.Rectangle;

final class ScrollToTopTask implements Runnable {
	private CharacterListPanel owner;
	ScrollToTopTask(CharacterListPanel panel) {
		owner = panel;
	}
	public final void run() {
		Rectangle rect = owner.table.getCellRect(0, 0, true);
		owner.table.scrollRectToVisible(rect);
	}
}

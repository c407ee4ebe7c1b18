/*
 * A Runnable that gives keyboard focus to the panel's input area.
 */
package com.obvelor.editor;

final class TableFocusTask implements Runnable {
	private TextEditPanel owner;
	TableFocusTask(TextEditPanel panel) {
		owner = panel;
	}
	public final void run() {
		owner.inputArea.requestFocus();
	}
}

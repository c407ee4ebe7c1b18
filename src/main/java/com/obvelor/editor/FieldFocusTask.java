/*
 * A Runnable that gives keyboard focus to the text area of the handler's owner.
 */
package com.obvelor.editor;

final class FieldFocusTask implements Runnable {
	private FieldMouseHandler owner;
	FieldFocusTask(FieldMouseHandler o) {
		owner = o;
	}
	public final void run() {
		owner.owner.textArea.requestFocus();
	}
}

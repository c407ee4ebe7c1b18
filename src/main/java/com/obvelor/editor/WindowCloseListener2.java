/*
 * When the EntryDialog window is closing, turns off word wrap through the workspace manager of the
 * dialog's current entry; other window events are ignored.
 */
package com.obvelor.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener2 extends
		WindowAdapter {
	private EntryDialog owner;

	WindowCloseListener2(EntryDialog dialog) {
		super();
		owner = dialog;
	}

	@Override
	public final void windowClosing(WindowEvent event) {
		owner.currentEntry.getWorkspaceManager().disableWordWrap();
	}
}

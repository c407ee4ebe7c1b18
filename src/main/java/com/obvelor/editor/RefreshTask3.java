/*
 * Runnable that tells the owner pane's host to replace its selected item with the pane's snapshot.
 * Both fields are read when run, not when built.
 */
package com.obvelor.editor;

final class RefreshTask3 implements Runnable {

	private TextEditPanel owner;

	RefreshTask3(TextEditPanel pane) {
		owner = pane;
	}

	public final void run() {
		owner.host.replaceItem(owner.selectedItem, owner.snapshot);
	}
}

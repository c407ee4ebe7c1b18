/*
 * Runnable whose run only refreshes the owner's popup panel, so it can be queued for later.
 */
package com.obvelor.editor;

final class RefreshTask2 implements Runnable {

	private DeckBrowserPanel		owner;

	RefreshTask2(DeckBrowserPanel c) {
		this.owner = c;
	}

	public final void run() {
		owner.popupPanel.refresh();
	}
}// end RefreshTask2.java

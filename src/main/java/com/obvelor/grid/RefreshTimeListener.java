/*
 * Called by the stopwatch's one-second Swing timer; each tick recomputes the elapsed time and
 * rewrites the labels.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshTimeListener implements ActionListener {
	private StopWatchPanel panel;

	RefreshTimeListener(StopWatchPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		this.panel.refresh();
	}
}

/*
 * Opens the stopwatch's time editor when its edit button fires; showTimeEditor stops a running
 * clock first.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditTimeListener implements ActionListener {
	private StopWatchPanel panel;

	EditTimeListener(StopWatchPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		this.panel.showTimeEditor();
	}
}

/*
 * Toggles the stopwatch between running and stopped when its start/stop button is pressed.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartStopListener implements ActionListener {
	private StopWatchPanel panel;

	StartStopListener(StopWatchPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		this.panel.toggleRunning();
	}
}

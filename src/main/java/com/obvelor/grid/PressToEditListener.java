/*
 * Opens the time editor when a time label is pressed, but only on a full-mode stopwatch; compact
 * panels ignore the press.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressToEditListener extends MouseAdapter {
	private StopWatchPanel panel;

	PressToEditListener(StopWatchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		if (this.panel.isFullMode()) {
			this.panel.showTimeEditor();
		}
	}
}

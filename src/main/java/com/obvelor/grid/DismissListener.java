/*
 * Hides the stopwatch's time editor on a mouse press over the glass pane, passing false so edited
 * values are discarded.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DismissListener extends MouseAdapter {
	private StopWatchPanel panel;

	DismissListener(StopWatchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		this.panel.hideTimeEditor(false);
	}
}

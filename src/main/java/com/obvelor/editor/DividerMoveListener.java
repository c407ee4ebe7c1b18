/*
 * Whenever the watched component moves, reads the owner's split-pane divider location and stores
 * it as the explorer dock width on the settings target.
 */
package com.obvelor.editor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DividerMoveListener extends ComponentAdapter {

	private PageChangeEvent settings;
	private SplitDetailPanel owner;

	DividerMoveListener(SplitDetailPanel e, PageChangeEvent s) {

		owner = e;
		settings = s;
	}

	@Override
	public final void componentMoved(ComponentEvent e) {

		int pos;

		// Divider locations of zero or less are never stored.
		if ((pos = owner.splitPane.getDividerLocation()) > 0) {
			// The target is fetched from settings on every move rather than kept from
			// construction.
			settings.getTarget().setExplorerDockWidth(pos);
		}
	}
}

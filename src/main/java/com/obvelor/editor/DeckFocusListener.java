/*
 * Focus listener for a TextScrollPane that works through the pane's owner. It calls selectDefault
 * when focus arrives and notifyEdited when focus leaves, so edits are reported whenever focus
 * moves away.
 */
package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class DeckFocusListener implements FocusListener {
	private TextScrollPane owner;

	DeckFocusListener(TextScrollPane pane) {
		owner = pane;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public final void focusGained(FocusEvent e) {
		owner.owner.selectDefault();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public final void focusLost(FocusEvent e) {
		owner.owner.notifyEdited();
	}
}

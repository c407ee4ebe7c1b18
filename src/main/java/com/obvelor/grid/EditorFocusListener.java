package com.obvelor.grid;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Forwards focus events of a text editor pane to its host.
 *
 */

final class EditorFocusListener implements FocusListener {
	private TextEditorPane host;

	/**
	 * Constructs the listener.
	 *
	 * @param theHost The editor pane using this listener
	 */
	EditorFocusListener(TextEditorPane theHost) {
		host = theHost;
	}

	/**
	 * Notifies the host that the editor gained focus.
	 *
	 * @param e The event posted on focus gained.
	 */
	public final void focusGained(FocusEvent e) {
		// Focus events go to the pane's own host, not to the pane itself.
		host.host.cancelEdit();
	}

	/**
	 * Notifies the host that the editor lost focus.
	 *
	 * @param e The event posted on focus lost.
	 */
	public final void focusLost(FocusEvent e) {
		// Losing focus is the point at which the host saves.
		host.host.save();
	}
}

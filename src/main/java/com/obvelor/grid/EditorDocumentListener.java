package com.obvelor.grid;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Passes the full document text to the pane's host after every insertion or removal;
 * attribute-only changes are ignored.
 */
final class EditorDocumentListener implements DocumentListener {
	private TextEditorPane host;

	/**
	 * Constructs the listener.
	 *
	 * @param theHost  The editor pane whose document is watched
	 */
	EditorDocumentListener(TextEditorPane theHost) {
		host = theHost;
	}

	/**
	 * Ignored.
	 *
	 * @param e The document event
	 */
	public final void changedUpdate(DocumentEvent e) {
	}

	/**
	 * Passes the new document text to the host.
	 *
	 * @param e The document event
	 */
	public final void insertUpdate(DocumentEvent e) {
		handleChange(e);
	}

	/**
	 * Passes the new document text to the host.
	 *
	 * @param e The document event
	 */
	public final void removeUpdate(DocumentEvent e) {
		handleChange(e);
	}

	private boolean handleChange(DocumentEvent e) {
		// While the pane's suppressEvents flag is set, edits are not passed on.
		if (host.suppressEvents) {
			return false;
		}
		try {
			// Reading from offset 0 for the document length yields the whole text, not just the
			// changed part.
			String newText =
					e.getDocument().getText(0, e.getDocument().getLength());
			return host.host.validateName(newText);
		} catch (BadLocationException be) {
			return false;
		}
	}
}

/*
 * Marks a highlighting text pane as needing a refresh whenever text is inserted or removed. If the
 * pane has an undo manager, it also stores the whole document text as the undo label, ends the
 * current edit and flags the model as modified.
 */
package com.obvelor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

final class DocumentChangeListener implements DocumentListener {

	private HighlightingTextPane editor;

	DocumentChangeListener(HighlightingTextPane p) {

		editor = p;
	}

	/**
	 * Attribute-only changes are ignored. Only inserts and removals mark the editor for refresh.
	 */
	@Override
	public final void changedUpdate(DocumentEvent e) {
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		this.handleChange(e);
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		this.handleChange(e);
	}

	private boolean handleChange(DocumentEvent e) {

		// Changes made while the pane is replacing its own text are skipped entirely, so no
		// refresh flag, label or modified flag is set.
		if (editor.replacingText) {

			return false;
		}

		editor.setNeedsRefresh(true);

		if (editor.getUndoManager() != null) {

			try {

				// push in new label
				editor.getUndoManager().setLabel(e.getDocument()
						.getText(0, e.getDocument().getLength()));

				CardActions.endEdit(editor.model);
				editor.model.setModified(true);

				return true;
			}
			catch (BadLocationException ex) {
			}

			return false;
		}

		return false;
	}
}

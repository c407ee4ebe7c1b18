/*
 * After every insert or remove, passes the whole text of the watched document to
 * owner.owner.renameFlag, except while the TextScrollPane is marked as updating.
 */
package com.obvelor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

final class InputDocumentListener implements DocumentListener {
    private TextScrollPane owner;

    InputDocumentListener(TextScrollPane panel) {
        owner = panel;
    }

    /**
     * Attribute-only changes arrive here and are ignored, so only text edits reach validateInput.
     */
    public final void changedUpdate(DocumentEvent evt) {
    }

    public final void insertUpdate(DocumentEvent evt) {
        validateInput(evt);
    }

    public final void removeUpdate(DocumentEvent evt) {
        validateInput(evt);
    }

    private boolean validateInput(DocumentEvent evt) {
        if (owner.updating) {
            return false;
        }
        try {
            return owner.owner.renameFlag(evt.getDocument().getText(0, evt.getDocument().getLength()));
        } catch (BadLocationException ex) {
            return false;
        }
    }
}

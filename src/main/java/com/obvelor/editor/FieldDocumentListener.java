package com.obvelor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listen for search text box insertions and removals.
 */
final class FieldDocumentListener implements DocumentListener {
    /**
     * Parent panel.
     */
    private Toolbar host;

    /**
     * Constructor.
     *
     * @param panel Parent panel for this listener.
     */
    FieldDocumentListener(final Toolbar panel) {
        super();
        host = panel;
    }

    /**
     * Notify if empty or not when text changes.
     */
    public final void changedUpdate(final DocumentEvent dme) {
        reactToChange(dme);
    }

    /**
     * Notify if empty or not when text changes.
     */
    public final void insertUpdate(final DocumentEvent dme) {
        reactToChange(dme);
    }

    /**
     * Notify if empty or not when text changes.
     */
    public final void removeUpdate(final DocumentEvent dme) {
        reactToChange(dme);
    }

    /**
     * Enable or disable buttons based on whether document is empty.
     */
    private void reactToChange(final DocumentEvent dme) {
        // Uses the whole document length, so even spaces alone enable the find controls.
        boolean contentExists = dme.getDocument().getLength() > 0;

        Toolbar.access$500(host, contentExists);
    }
}

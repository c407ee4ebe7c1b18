package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listen for when the find field loses focus.
 */
final class FieldFocusListener implements FocusListener {
    /**
     * Parent panel.
     */
    private Toolbar host;

    /**
     * Constructor.
     *
     * @param panel Parent panel for this listener.
     */
    FieldFocusListener(final Toolbar panel) {
        super();
        host = panel;
    }

    /**
     * Don't care when find field gains the focus.
     */
    public final void focusGained(final FocusEvent fe) {
    }

    /**
     * When focus is lost, search for the typed text.
     */
    public final void focusLost(final FocusEvent fe) {
        // Has the text changed since the last search?
        if (host.searchText == null || !host.searchText.equals(host.findField.getText())) {
            // Search again and keep the focus going to the replace field.
            host.runSearch();
            // Focus goes back to the replace field only when it was the intended target, so
            // tabbing from find to replace still lands there after the search.
            if (fe.getOppositeComponent() == host.replaceField) {
                host.replaceField.requestFocus();
            }
        }
    }
}

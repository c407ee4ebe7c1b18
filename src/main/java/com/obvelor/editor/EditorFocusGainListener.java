package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener for the editor.
 */
final class EditorFocusGainListener implements FocusListener {

    /** The editor to listen to. */
    private CardEditorPanel editor;

    /**
     * Create an EditorFocusGainListener listening to the editor.
     *
     * @param ed the editor to listen to
     */
    EditorFocusGainListener(final CardEditorPanel ed) {
        editor = ed;
    }

    /**
     * focusGained.
     * @param arg0 FocusEvent
     */
    public void focusGained(final FocusEvent arg0) {
        // Marks the editor as focused.
        editor.selectMode(1);
    }

    /**
     * focusLost.
     * @param arg0 FocusEvent
     */
    public void focusLost(final FocusEvent arg0) {
    }

}

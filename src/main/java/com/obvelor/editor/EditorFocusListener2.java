package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener for the editor.
 */
final class EditorFocusListener2 implements FocusListener {

    /** The editor to listen to. */
    private CardEditorPanel editor;

    /**
     * Create an EditorFocusListener2 listening to the editor.
     *
     * @param ed the editor to listen to
     */
    EditorFocusListener2(final CardEditorPanel ed) {
        editor = ed;
    }

    /**
     * focusGained.
     * @param arg0 FocusEvent
     */
    public void focusGained(final FocusEvent arg0) {
        editor.selectMode(1);
    }

    /**
     * focusLost.
     * @param arg0 FocusEvent
     */
    public void focusLost(final FocusEvent arg0) {
        // ignore focus moving to a ProgressDialog
        if (arg0.getOppositeComponent() instanceof ProgressDialog) {
            return;
        }
        // A null opposite component fails instanceof, so that case still reaches this call.
        editor.notifyDateEdited(editor.editor);
    }

}

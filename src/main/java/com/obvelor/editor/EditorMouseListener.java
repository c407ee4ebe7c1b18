package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener implementation for editor.
 */
final class EditorMouseListener extends MouseAdapter {

    /** The editor to listen to. */
    private CardEditorPanel editor;

    /**
     * Create the mouse adapter.
     *
     * @param ed CardEditorPanel
     */
    EditorMouseListener(final CardEditorPanel ed) {
        super();
        editor = ed;
    }

    /**
     * mousePressed.
     * @param e MouseEvent
     */
    public void mousePressed(final MouseEvent e) {
        // Only presses are handled; MouseAdapter leaves clicks and releases as no-ops.
        editor.countWords();
    }

}

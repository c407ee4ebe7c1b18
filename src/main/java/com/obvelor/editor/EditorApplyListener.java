package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener for pressing the apply button.
 */
final class EditorApplyListener implements ActionListener {

    /** The editor to listen to. */
    private CardEditorPanel editor;

    /**
     * Create an EditorApplyListener listening to the editor.
     *
     * @param ed the editor to listen to
     */
    EditorApplyListener(final CardEditorPanel ed) {
        editor = ed;
    }

    /**
     * actionPerformed.
     * @param e ActionEvent
     */
    public void actionPerformed(final ActionEvent e) {
        // Copies the stopwatch's time into the card's timestamp, then gives focus back to
        // the panel.
        editor.card.setTimestamp(editor.dualDialogButton.getElapsedMillis());
        editor.requestFocus();
    }

}

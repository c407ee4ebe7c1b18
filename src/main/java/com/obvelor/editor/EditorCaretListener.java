package com.obvelor.editor;

import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Tracks the movement of the caret in the Editor panel.
 */
final class EditorCaretListener implements CaretListener {

    /** The editor to track. */
    final CardEditorPanel editor;

    /**
     * Create an instance of this object.
     * @param screenplay CardEditorPanel
     */
    EditorCaretListener(final CardEditorPanel screenplay) {
        editor = screenplay;
    }

    /**
     * caretUpdate.
     * @param e CaretEvent
     */
    public void caretUpdate(final CaretEvent e) {
        // The dot is read now so the deferred update uses this event's position.
        final int caret = e.getDot();
        // Deferred so the row update runs after the current event has been processed.
        SwingUtilities.invokeLater(new UpdateRowRunnable(this, caret));
    }
}

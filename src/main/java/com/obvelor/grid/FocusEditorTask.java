package com.obvelor.grid;

/**
 * Queued with invokeLater so the editor takes focus after the current event finishes.
 */
final class FocusEditorTask implements Runnable {
    /**
     * Search panel needing editor to focus.
     */
    private FindReplacePanel panel;

    /**
     * Constructor.
     *
     * @param p Search panel needing editor to focus.
     */
    FocusEditorTask(final FindReplacePanel p) {
        panel = p;
    }

    public final void run() {
        panel.editor.requestFocus();
    }
}

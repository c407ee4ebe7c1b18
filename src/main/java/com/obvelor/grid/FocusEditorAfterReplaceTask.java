package com.obvelor.grid;

/**
 * Task to focus the result editor.
 */
final class FocusEditorAfterReplaceTask implements Runnable {
    /**
     * Search panel needing focus.
     */
    private FindReplacePanel panel;

    /**
     * Constructor.
     *
     * @param p Search panel needing focus.
     */
    FocusEditorAfterReplaceTask(final FindReplacePanel p) {
        panel = p;
    }

    /**
     * Queued after Replace in All so the editor takes focus once the event is done.
     */
    public final void run() {
        panel.editor.requestFocus();
    }
}

package com.obvelor.grid;

/**
 * Queued by ResultsMouseAdapter so the editor takes focus after the table has handled the press.
 */
final class FocusResultsTask implements Runnable {
    /**
     * Results mouse listener whose panel's editor gets the focus.
     */
    private ResultsMouseAdapter listener;

    /**
     * Constructor.
     *
     * @param adapter Results mouse listener whose panel's editor gets the focus.
     */
    FocusResultsTask(final ResultsMouseAdapter adapter) {
        listener = adapter;
    }

    public final void run() {
        listener.host.editor.requestFocus();
    }
}

package com.obvelor.grid;

/**
 * Queued by findNextMatch after the folder title is shown. Repaints the details scroll pane.
 */
final class RepaintResultsTask implements Runnable {
    /**
     * Search panel needing repaint.
     */
    private FindReplacePanel panel;

    /**
     * Constructor.
     *
     * @param p Search panel needing repaint.
     */
    RepaintResultsTask(final FindReplacePanel p) {
        panel = p;
    }

    public final void run() {
        panel.detailScroll.repaint();
    }
}

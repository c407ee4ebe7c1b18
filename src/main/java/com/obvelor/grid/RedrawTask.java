package com.obvelor.grid;

/**
 * A task that updates the panel's flag icon.
 */
final class RedrawTask implements Runnable {
    /** The owning panel */
    private DeckEditorPanel panel;

    /**
     * Our constructor.
     * @param panel the {@link DeckEditorPanel} whose attribute we read
     */
    RedrawTask(DeckEditorPanel panel) {
        super();
        this.panel = panel;
    }

    /**
     * Updates the flag icon.
     */
    public final void run() {
        // The return value is discarded, and the call is made only for its effect on the panel.
        panel.getFlagIcon();
    }
}

package com.obvelor.grid;

/**
 * A task that repaints the panel's content with the panel's own graphics.
 */
final class RepaintTask implements Runnable {
    /** The owning panel */
    private DeckEditorPanel panel;

    /**
     * Our constructor.
     * @param panel the {@link DeckEditorPanel} to repaint
     */
    RepaintTask(DeckEditorPanel panel) {
        super();
        this.panel = panel;
    }

    /**
     * Paints the panel's content.
     */
    public final void run() {
        // Component.getGraphics returns null while the panel is not displayable, so this must run
        // only after the panel is shown.
        panel.paintContent(panel.getGraphics());
    }
}

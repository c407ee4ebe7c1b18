package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A handler that refreshes the tags when the mouse is pressed.
 * @see TableRefreshListener
 */
final class RefreshClickListener extends MouseAdapter {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    RefreshClickListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the tags on a mouse press.
     * @param e the {@link MouseEvent} object
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        // This runs on every press of any button, without waiting for a release or click.
        DeckEditorPanel.refreshTags(owner);
    }
}

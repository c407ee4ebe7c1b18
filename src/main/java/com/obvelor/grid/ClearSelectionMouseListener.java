package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A handler you use to clear the card selection.
 */
final class ClearSelectionMouseListener extends MouseAdapter {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    ClearSelectionMouseListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Clears the selection on a mouse press.
     * @param e the {@link MouseEvent} object
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        // This runs on every press of any button, without waiting for a click.
        owner.clearCardSelection();
    }
}

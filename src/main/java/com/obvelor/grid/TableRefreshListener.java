package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler that reloads the table model's items.
 */
final class TableRefreshListener implements ActionListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    TableRefreshListener(DeckEditorPanel owner) {
        // Only the panel is kept. upperGrid and deckSelector are read at each event, so replacing
        // them on the panel is picked up.
        this.owner = owner;
    }

    /**
     * Implements the {@link ActionListener} interface method.
     * @param e the {@link ActionEvent} object
     */
    public final void actionPerformed(ActionEvent e) {
        ((DeckTableModel) owner.upperGrid.getModel()).setItems(owner.deckSelector.items);
        ((DeckTableModel) owner.upperGrid.getModel()).fireTableDataChanged();
    }
}

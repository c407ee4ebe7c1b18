package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler that selects the chosen child deck.
 */
final class DeckSelectListener implements ActionListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    DeckSelectListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Required {@link ActionListener} interface method.
     * @param e the {@link ActionEvent} object
     */
    public final void actionPerformed(ActionEvent e) {
        //	Get the selected row
        int row = 0;
        // A negative index means nothing is selected, and then nothing changes.
        if ((row = owner.headerTextArea.getSelectedIndex()) < 0) {
            return;
        }
        DeckNode comp = owner.getTable().getSelectedNode();
        // The list index is taken as a child index of the table's selected node. A null child
        // leaves the selection as it was.
        DeckNode card = comp.getChild(row);
        if (card != null) {
            owner.getSelection().select(card);
            owner.project.setSelectionState(owner.getSelection());
            // The text area, not this listener, is the event source.
            owner.project.updateButtonStates(new ChangeEvent(owner.headerTextArea, owner.project,
                    owner.getSelection(), 0));
        }
    }
}

package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.ListSelectionModel;

/**
 * This dialog lists a deck's children for one choice. getSelectedDeck stays null until accept
 * succeeds.
 */
public final class DeckChooserDialog extends CardDialog {
    private DeckNode selectedDeck;
    private NodeTablePanel deckTable;

    /**
     * Our constructor.
     * @param parent the owning frame
     * @param controller the project
     * @param game the current selection
     * @param card the deck whose children are listed
     */
    public DeckChooserDialog(Frame parent, Project controller, Selection game, DeckNode card) {
        super(parent, "Cancel", "Ok", null);
        this.setTitle("Choose a Deck");
        deckTable = new NodeTablePanel(game, card);
        // Single selection means accept has exactly one row to read.
        deckTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.addContent(deckTable);
        this.setSize(new Dimension(300, 320));
    }

    /**
     * Getter for the selected deck or null for none.
     * @return the user's selection or null if no selection made
     */
    public final DeckNode getSelectedDeck() {
        return this.selectedDeck;
    }

    /**
     * The {@link CardDialog} override that stores the chosen deck.
     * @return false if no row is selected
     */
    @Override
    public final boolean accept() {
        DeckNode deck = deckTable.getSelectedNode();
        int row = 0;
        // With no row selected the dialog is not accepted, and selectedDeck keeps its previous
        // value.
        if ((row = deckTable.getTable().getSelectedRow()) < 0) {
            return false;
        }
        // The table row is used as the child index of the node the table reports. Both must list
        // children in the same order.
        this.selectedDeck = deck.getChild(row);
        return true;
    }

}

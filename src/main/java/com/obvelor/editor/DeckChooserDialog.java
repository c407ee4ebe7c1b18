/*
 * Shows an item picker in a Cancel/Ok dialog and, when asked whether to close, records the chosen
 * child of the picker's current item.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.ListSelectionModel;

/**
 * Dialog that lets the user choose a deck.
 */
public final class DeckChooserDialog extends BaseDialog {

  /**
   * Stays null until isCloseOnResult finds a selected row.
   */
  private TreeItem selectedDeck;
  private ItemPicker deckTable;
  
  public DeckChooserDialog(Frame owner, Project type, ElementState model, TreeItem defaultDeck) {
    super(owner, "Cancel", "Ok", null);
    setTitle("Choose a Deck");
    deckTable = new ItemPicker(model, defaultDeck);
    // Single selection matches isCloseOnResult, which reads only one selected row.
    deckTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    addContent(deckTable);
    setSize(new Dimension(300, 320));
  }

  public final TreeItem getSelectedDeck() {
    return selectedDeck;
  }
  
  @Override
  public final boolean isCloseOnResult() {
    TreeItem deck = deckTable.getCurrentItem();
    int index;
    // The selected row index is used as the child index of the picker's current item, so rows and
    // children must stay in the same order; with no row selected the dialog stays open.
    if ((index = deckTable.getTable().getSelectedRow()) >= 0) {
      selectedDeck = deck.getChildAt(index);
    }
    else {
      return false;
    }
    return true;
  }
    
}

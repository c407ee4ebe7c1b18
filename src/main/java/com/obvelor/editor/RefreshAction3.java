/*
 * Action listener that, on each action event, moves the owner panel's selected deck to its
 * previous selection.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAction3
  implements ActionListener
{
  /**
   * Panel whose selectedDeck each action moves; set only by the constructor.
   */
  private DeckPanel owner;
  
  RefreshAction3(DeckPanel owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // Needs currentDeck, which only onDeckChanged sets.
    owner.selectedDeck.moveSelectionToPrevious();
  }
}

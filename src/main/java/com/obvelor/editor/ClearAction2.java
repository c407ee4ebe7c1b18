/*
 * Moves the selection in the owner's selected deck to its next item whenever the action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearAction2
  implements ActionListener
{
  private DeckPanel owner;
  
  ClearAction2(DeckPanel owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    owner.selectedDeck.moveSelectionToNext();
  }
}

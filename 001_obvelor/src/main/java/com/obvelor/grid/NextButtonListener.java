package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextButtonListener
  implements ActionListener
{
  private CardToolbar owner;
  
  NextButtonListener(CardToolbar owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // Relies on currentDeck having been set by onDeckChanged.
    owner.currentDeck.selectParent();
  }
}

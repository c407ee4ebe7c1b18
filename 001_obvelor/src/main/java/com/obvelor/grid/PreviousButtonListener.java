package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousButtonListener
  implements ActionListener
{
  private CardToolbar owner;
  
  PreviousButtonListener(CardToolbar owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // Needs currentDeck, which only onDeckChanged sets.
    owner.currentDeck.selectNext();
  }
}

package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorButtonListener
  implements ActionListener
{
  private CardToolbar owner;
  
  ColorButtonListener(CardToolbar owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    if (owner.colorMenu == null) {
      owner.colorMenu = new ColorMenu(owner, owner.frame instanceof CardEditorPanel, owner.colorButton);
    }
    // The menu is created once and reused, so its state is refreshed from the current deck on
    // every opening.
    owner.colorMenu.updateState(owner.currentDeck);
    owner.colorMenu.show(owner.colorButton, 0, owner.colorButton.getHeight());
  }
}

/*
 * Shows the deck panel's color popup under its color button. The popup is built once, on first
 * use, and its items are refreshed for the selected deck before each showing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListMenuAction
  implements ActionListener
{
  private DeckPanel owner;
  
  ListMenuAction(DeckPanel owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    if (owner.viewHolder == null) {
      owner.viewHolder = new ItemColorPopupMenu(owner, owner.context instanceof CardEditorPanel, owner.colorButton);
    }
    owner.viewHolder.updateMenuItems(owner.selectedDeck);
    owner.viewHolder.show(owner.colorButton, 0, owner.colorButton.getHeight());
  }
}

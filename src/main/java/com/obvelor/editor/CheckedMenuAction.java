/*
 * Opens the priority menu under the owner's weight button, creating it on the first click and
 * keeping it in owner.stateHolder for reuse.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class CheckedMenuAction
  implements ActionListener
{
  private DeckPanel owner;
  
  CheckedMenuAction(DeckPanel owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    if (owner.stateHolder == null) {
      owner.stateHolder = new PriorityMenu(owner, owner.weightButton);
    }
    PriorityMenu menu = owner.stateHolder;
    int priority = owner.selectedItem.getOrder();
    // Order 0 checks no item; a positive order must be the index of a check box item in the menu.
    if (priority > 0) {
      ((JCheckBoxMenuItem)menu.getComponent(priority)).setSelected(true);
    }
    owner.stateHolder.show(owner.weightButton, 0, owner.weightButton.getHeight());
  }
}

/*
 * When its menu item fires, calls ElementUtil.applyAssignment with the menu's current deck, the
 * frame's project, code 3 and the menu's removableList.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveItemListener
  implements ActionListener
{
  private AssignMenu menu;
  
  RemoveItemListener(AssignMenu menu, CardToolbar owner)
  {
    this.menu = menu;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    ElementUtil.applyAssignment(menu.deck, 
      menu.owner.frame.getProject(), 3, 
      menu.removableList);
  }
}

/*
 * When its menu item fires, calls ElementUtil.applyAssignment with the menu's current deck, the
 * frame's project, code 4 and the menu's removableAllAssignedList.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveAllItemListener extends Object
  implements ActionListener
{
  private AssignMenu menu;
  
  RemoveAllItemListener(AssignMenu menu, CardToolbar owner)
  {
    this.menu = menu;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    ElementUtil.applyAssignment(menu.deck, 
      menu.owner.frame.getProject(), 4, 
      menu.removableAllAssignedList);
  }
}

/*
 * When its menu item fires, calls ElementUtil.applyAssignment with the menu's current deck, the
 * frame's project, code 5 and the menu's removableSelectedList.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveSelectedItemListener extends Object
  implements ActionListener
{
  private AssignMenu menu;
  
  RemoveSelectedItemListener(AssignMenu menu, CardToolbar owner)
  {
    this.menu = menu;
  }
  
  
  public final void actionPerformed(ActionEvent event)
  {
    ElementUtil.applyAssignment(menu.deck, 
      menu.owner.frame.getProject(), 
      5, menu.removableSelectedList);
  }
}

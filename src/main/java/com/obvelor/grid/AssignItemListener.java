/*
 * When its menu item fires, calls ElementUtil.applyAssignment with the menu's current deck, the
 * frame's project, code 0 and the menu's assignableAllList.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssignItemListener
  implements ActionListener
{
  private AssignMenu menu;
  
  AssignItemListener(AssignMenu menu, CardToolbar owner)
  {
    this.menu = menu;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    ElementUtil.applyAssignment(menu.deck, 
      menu.owner.frame.getProject(), 0, 
      menu.assignableAllList);
  }
}

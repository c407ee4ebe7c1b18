/*
 * When its menu item fires, calls ElementUtil.applyAssignment with the menu's current deck, the
 * frame's project, code 2 and the menu's removableAllList, as last filled by
 * CategoryButtonListener.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssignSelectedItemListener
  implements ActionListener
{
  private AssignMenu menu;
  
  AssignSelectedItemListener(AssignMenu menu, CardToolbar owner)
  {
    this.menu = menu;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    ElementUtil.applyAssignment(menu.deck, 
      menu.owner.frame.getProject(), 2, 
      menu.removableAllList);
  }
}

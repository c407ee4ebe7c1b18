/*
 * When its menu item fires, calls ElementUtil.applyAssignment with the menu's current deck, the
 * frame's project, code 1 and the assignableList that CategoryButtonListener last filled.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssignAllItemListener implements ActionListener
{
  private AssignMenu menu;
  
  AssignAllItemListener(AssignMenu menu, CardToolbar owner)
  {
    this.menu = menu;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    ElementUtil.applyAssignment(menu.deck, 
      menu.owner.frame.getProject(), 1, 
      menu.assignableList);
  }
}

package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class PriorityButtonListener
  implements ActionListener
{
  private CardToolbar owner;
  
  PriorityButtonListener(CardToolbar owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    if (owner.priorityMenu == null) {
      // The menu is built on the first click and reused afterwards.
      owner.priorityMenu = new PriorityMenu(owner, owner.weightButton);
    }
    PriorityMenu menu = owner.priorityMenu;
    int priority = owner.currentCategory.getFlags();
    // Menu child index equals priority: 0 is "None" and 1 to 10 are the levels. Flags must stay
    // within 0 to 10 or the lookup fails.
    if (priority > 0) {
      ((JCheckBoxMenuItem)menu.getComponent(priority)).setSelected(true);
    }
    owner.priorityMenu.show(owner.weightButton, 0, owner.weightButton.getHeight());
  }
}

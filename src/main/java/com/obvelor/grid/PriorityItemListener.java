/*
 * Sets the chosen priority on the selected nodes and then clears the menu's check marks.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class PriorityItemListener extends Object
  implements ActionListener
{
  private int priority;
  private PriorityMenu menu;
  
  public PriorityItemListener(PriorityMenu menu, int priority)
  {
    this.menu = menu;
    this.priority = priority;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    DeckNode[] nodes = menu.owner.getFrame().getProject().getNodes();
    for (int i = 0; i < nodes.length; i++) {
      DeckNode n = nodes[i];
      // Only nodes whose isEmpty is true get the flags, and each such node fires its own NodeEvent
      // of kind 8 for the current category.
      if (n.isEmpty()) {
        n.setFlags(priority);
        menu.owner.currentDeck.fireEvent(new NodeEvent(this, menu.owner.frame.getProject(), menu.owner.currentCategory, 8));
      }
    }
    // Indices 1 to 10 hold the numbered items and index 0 holds None, so every box ends unchecked,
    // including the one just clicked.
    for (int i = menu.selectedPriority; i <= 10; i++) {
      ((JCheckBoxMenuItem)menu.getComponent(i)).setSelected(false);
    }
    ((JCheckBoxMenuItem)menu.getComponent(0)).setSelected(false);
  }
}

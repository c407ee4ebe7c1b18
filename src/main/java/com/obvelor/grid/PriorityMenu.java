/*
 * Builds a popup of eleven check box items: None at index 0 with priority 0, then priorities 1 to
 * 10 at indices 1 to 10. Each item is wired to a PriorityItemListener carrying its number, and
 * that listener relies on this index layout when it unchecks the items.
 */
package com.obvelor.grid;

import javax.swing.DefaultSingleSelectionModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

final class PriorityMenu extends JPopupMenu
{
  int selectedPriority = 1;
  private int maxPriority = 10;
  private DefaultSingleSelectionModel selectionModel = new DefaultSingleSelectionModel();
  JToggleButton toggleButton;
  final CardToolbar owner;
  
  public PriorityMenu(CardToolbar owner, JToggleButton button)
  {  	
    super();
    this.owner = owner;
    setSelectionModel(this.selectionModel);
    this.toggleButton = button;
    JCheckBoxMenuItem defaultItem = new JCheckBoxMenuItem("None");
    defaultItem.addActionListener(new PriorityItemListener(this, 0));
    add(defaultItem);
    // The loop's upper bound of 10 equals maxPriority, so the first item, 1, gets the Low label
    // and the last, 10, gets the High label.
    for (int i = this.selectedPriority; i <= 10; i++)
    {
      JCheckBoxMenuItem item;
      if (i == this.selectedPriority) {
        item = new JCheckBoxMenuItem(i + " - Low");
      } else if (i == this.maxPriority) {
        item = new JCheckBoxMenuItem(i + " - High");
      } else {
        item = new JCheckBoxMenuItem(String.valueOf(i));
      }
      item.addActionListener(new PriorityItemListener(this, i));
      add(item);
    }
    addPopupMenuListener(new PriorityMenuListener(this, owner));
  }
}

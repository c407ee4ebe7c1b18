/*
 * Builds the popup menu behind the category button, with add and remove items, plus assign-all,
 * assign-selected, remove-all and remove-selected items outside the editor. Each item is wired to
 * a listener that hands one of the menu's node lists to ElementUtil. The menu is created once and
 * then reused. Before each show, CategoryButtonListener sets deck, clears and refills the lists,
 * and updates item texts and enabled states, so the listeners act on whatever that last pass
 * stored.
 */
package com.obvelor.grid;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

import com.obvelor.product.Resources;
import com.obvelor.snc.model.SimpleNode;

final class AssignMenu extends JPopupMenu
{
  JMenuItem addItem;
  private JMenuItem assignAllItem;
  JMenuItem assignSelectedItem;
  JMenuItem removeItem;
  JMenuItem removeAllItem;
  JMenuItem removeSelectedItem;
  JToggleButton toggleButton;
  /**
   * Each list is a bare SimpleNode used as a container whose children are the type-root children
   * picked for one action; every show clears and refills them in place, so the listeners always
   * hold the same objects.
   */
  DeckNode assignableAllList = new SimpleNode(null, null, null, null);
  DeckNode assignableList = new SimpleNode(null, null, null, null);
  DeckNode removableAllList = new SimpleNode(null, null, null, null);
  DeckNode removableList = new SimpleNode(null, null, null, null);
  DeckNode removableAllAssignedList = new SimpleNode(null, null, null, null);
  DeckNode removableSelectedList = new SimpleNode(null, null, null, null);
  /**
   * Set by CategoryButtonListener just before the menu is shown, so it is null until the first
   * show.
   */
  Project deck;
  final CardToolbar owner;
  
  public AssignMenu(CardToolbar owner, boolean isEditor, JToggleButton button)
  {
    super();
    this.owner = owner;
    this.toggleButton = button;
    ImageIcon addIcon = Resources.getIcon("BTN_ADD_SMALL_O");
    ImageIcon removeIcon = Resources.getIcon("BTN_TRASH_SMALL_O");
    this.addItem = new JMenuItem("Assign To...");
    this.addItem.setIcon(addIcon);
    // 4 is SwingConstants.RIGHT, which places the label to the right of the icon; each item below
    // uses the same setting.
    this.addItem.setHorizontalTextPosition(4);
    this.assignAllItem = new JMenuItem("Assign All To...");
    this.assignAllItem.setIcon(addIcon);
    this.assignAllItem.setHorizontalTextPosition(4);
    this.assignSelectedItem = new JMenuItem("Assign Selected To...");
    this.assignSelectedItem.setIcon(addIcon);
    this.assignSelectedItem.setHorizontalTextPosition(4);
    this.removeItem = new JMenuItem("Remove From...");
    this.removeItem.setIcon(removeIcon);
    this.removeItem.setHorizontalTextPosition(4);
    this.removeAllItem = new JMenuItem("Remove All From...");
    this.removeAllItem.setIcon(removeIcon);
    this.removeAllItem.setHorizontalTextPosition(4);
    this.removeSelectedItem = new JMenuItem("Remove Selected From...");
    this.removeSelectedItem.setIcon(removeIcon);
    this.removeSelectedItem.setHorizontalTextPosition(4);
    add(this.addItem);
    // In the editor only the single add and remove items are shown; the other four are still built
    // and wired but never added to the menu.
    if (!isEditor)
    {
      add(this.assignAllItem);
      add(this.assignSelectedItem);
      addSeparator();
    }
    add(this.removeItem);
    if (!isEditor)
    {
      add(this.removeAllItem);
      add(this.removeSelectedItem);
    }
    addPopupMenuListener(new AssignMenuListener(this, owner));
    this.addItem.addActionListener(new AssignItemListener(this, owner));
    this.assignAllItem.addActionListener(new AssignAllItemListener(this, owner));
    this.assignSelectedItem.addActionListener(new AssignSelectedItemListener(this, owner));
    this.removeItem.addActionListener(new RemoveItemListener(this, owner));
    // CategoryButtonListener recomputes these enabled states after filling the lists on every
    // show.
    this.removeItem.setEnabled(this.removableList.getCount() > 0);
    this.removeAllItem.addActionListener(new RemoveAllItemListener(this, owner));
    this.removeAllItem.setEnabled(this.removableAllAssignedList.getCount() > 0);
    this.removeSelectedItem.addActionListener(new RemoveSelectedItemListener(this, owner));
    this.removeSelectedItem.setEnabled(this.removableSelectedList.getCount() > 0);
  }
}

/*
 * Prepares and shows the category assignment menu under the category button. It builds the menu
 * once, points it at the current deck and labels its items from the focused node and the
 * selection. It then sorts each child of the deck's type root into the menu's six lists, depending
 * on whether the focused or the selected node is an ancestor of that child. Finally it enables
 * items from those lists and pops the menu up.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

final class CategoryButtonListener extends Object
  implements ActionListener
{
  private CardToolbar owner;
  
  CategoryButtonListener(CardToolbar owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    if (owner.categoryMenu == null) {
      // The editor form of the menu is chosen when the frame is a CardEditorPanel.
      owner.categoryMenu = new AssignMenu(owner, owner.frame instanceof CardEditorPanel, owner.categoryButton);
    }
    AssignMenu menu = owner.categoryMenu;
    Project project = owner.currentDeck;
    menu.deck = project;
    DeckNode node = menu.owner.getFrame().getProject().getNode();
    DeckNode[] selectedNodes = menu.owner.getFrame().getProject().getNodes();DeckNode selectedNode = null;
    String selectedText = null;
    boolean multi = false;
    // A focused node of rank 5500 leaves assignableState at 983 for the whole loop and disables
    // the add item.
    boolean isRoot = node.getRank() == 5500;
    String text = node.getName();
	menu.addItem.setText("Assign \"" + text + "\" To...");
    menu.removeItem.setText("Remove \"" + text + "\" From...");
    // One selected node other than the focused one is quoted by name and sets multi; if that one
    // node is the focused node, the text is Selected Item and multi stays false; a null, empty or
    // larger selection gives Selected Items with multi set.
    if (selectedNodes != null && selectedNodes.length == 1) {
      DeckNode n = selectedNodes[0];
      if (n != node) {
        selectedNode = n;
        selectedText = "\"" + n.getName() + "\"";
        multi = true;
      } else {
        selectedText = "Selected Item";
      }
    } else {
      selectedText = "Selected Items";
      multi = true;
    }
    menu.assignSelectedItem.setText("Assign " + selectedText + " To...");
    menu.removeSelectedItem.setText("Remove " + selectedText + " From...");
    // 983 marks a state that has not been computed
    int assignableState = 983;
    int removableState = 983;
    DeckNode tree = project.getTypeRoot();
    Iterator children = tree.getChildren().iterator();
    // The lists belong to the reused menu, so they are emptied first to drop children left from
    // the previous show.
    menu.assignableAllList.getChildren().clear();
    menu.assignableList.getChildren().clear();
    menu.removableAllList.getChildren().clear();
    menu.removableList.getChildren().clear();
    menu.removableAllAssignedList.getChildren().clear();
    menu.removableSelectedList.getChildren().clear();
    while (children.hasNext()) {
      DeckNode n = (DeckNode)children.next();
      if (!isRoot) {
        if (node.isAncestorOf(n)) {
          assignableState = 1;
        } else {
          assignableState = -1;
        }
      }
      if (selectedNode != null) {
        if (selectedNode.isAncestorOf(n)) {
          removableState = 1;
        } else {
          removableState = -1;
        }
      }
      if (assignableState == -1) {
        menu.assignableAllList.getChildren().add(n);
      }
      if (!node.isEmpty()) {
        menu.assignableList.getChildren().add(n);
      }
      // With several selected nodes there is no selectedNode and removableState stays 983, so
      // multi puts every child into both removable lists; for example, four children give four
      // entries in each.
      if ((removableState == -1) || ((multi) && (removableState == 983))) {
        menu.removableAllList.getChildren().add(n);
      }
      if (assignableState == 1) {
        menu.removableList.getChildren().add(n);
      }
      if (!node.isEmpty()) {
        menu.removableAllAssignedList.getChildren().add(n);
      }
      if ((removableState == 1) || ((multi) && (removableState == 983))) {
        menu.removableSelectedList.getChildren().add(n);
      }
    }
    menu.addItem.setEnabled(!isRoot);
    menu.assignSelectedItem.setEnabled(multi);
    menu.removeItem.setEnabled(menu.removableList.getCount() > 0);
    menu.removeAllItem.setEnabled(menu.removableAllAssignedList.getCount() > 0);
    menu.removeSelectedItem.setEnabled(menu.removableSelectedList.getCount() > 0);
    owner.categoryMenu.show(owner.categoryButton, 0, owner.categoryButton.getHeight());
  }
}

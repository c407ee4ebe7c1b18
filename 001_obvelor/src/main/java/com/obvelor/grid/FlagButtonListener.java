package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlagButtonListener extends Object
  implements ActionListener
{
  private CardToolbar owner;
  
  FlagButtonListener(CardToolbar owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // In the card editor the button toggles notes instead of opening a menu. It is deselected at
    // once because no popup listener will reset it.
    if ((owner.frame instanceof CardEditorPanel)) {
      owner.frame.toggleNotes();
      owner.flagButton.setSelected(false);
      return;
    }
    if (owner.flagMenu == null) {
      owner.flagMenu = new FlagMenu(owner, owner.flagButton);
    }
    FlagMenu menu = owner.flagMenu;
    Project project = owner.currentDeck;
    menu.deck = project;
    DeckNode node = menu.owner.getFrame().getProject().getNode();
    DeckNode[] selectedNodes = menu.owner.getFrame().getProject().getNodes();DeckNode selectedNode = null;
    String selectedText = null;boolean isMulti = false;
    boolean isRoot = node.getRank() == 5500;
    String text = node.getName();
	menu.flagItem.setText("Flag \"" + text + "\"...");
    if (selectedNodes != null) {
      // Uses the last selected node, so a non-null selection must not be empty.
      selectedNode = selectedNodes[(selectedNodes.length - 1)];
      if (selectedNode != node) {
        selectedText = "\"" + selectedNode.getName() + "\"";
        isMulti = true;
      }
    }
    if (selectedText == null) {
      selectedText = "Selected Item";
    }
    menu.flagSelectedItem.setText("Flag " + selectedText + "...");
    menu.flagItem.setEnabled(!isRoot);
    // "Flag selected" is enabled only when that node differs from the current node.
    menu.flagSelectedItem.setEnabled(isMulti);
    owner.flagMenu.show(owner.flagButton, 0, owner.flagButton.getHeight());
  }
}

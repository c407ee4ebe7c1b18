/*
 * Handles the flag button of a deck panel. In a card editor it toggles the notes instead.
 * Elsewhere it builds the panel's FlagPopupMenu once, relabels and enables its two entries for the
 * current item and the last selected one, and shows the menu under the button.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlagAction extends Object
  implements ActionListener
{
  private DeckPanel owner;
  
  FlagAction(DeckPanel owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // The button is deselected again right after toggling, so it never stays pressed in this mode.
    if ((owner.context instanceof CardEditorPanel)) {
      owner.context.toggleNotes();
      owner.flagButton.setSelected(false);
      return;
    }
    if (owner.modelHolder == null) {
      owner.modelHolder = new FlagPopupMenu(owner, owner.flagButton);
    }
    FlagPopupMenu menu = owner.modelHolder;
    Project project = owner.selectedDeck;
    menu.flagStore = project;
    TreeItem node = menu.deckPanel.getContext().getProject().getCurrent();
    TreeItem[] selectedNodes = menu.deckPanel.getContext().getProject().getSelectedElements();TreeItem selectedNode = null;
    String selectedText = null;boolean isMulti = false;
    boolean isRoot = node.getType() == 5500;
    String text = node.getName();
	menu.flagItem.setText("Flag \"" + text + "\"...");
    if (selectedNodes != null) {
      // Only the last selected element is named; the second entry is enabled only when that
      // element is not the current item, else it keeps the generic label.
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
    menu.flagSelectedItem.setEnabled(isMulti);
    // The menu's top edge sits at the button's height, just below the button.
    owner.modelHolder.show(owner.flagButton, 0, owner.flagButton.getHeight());
  }
}

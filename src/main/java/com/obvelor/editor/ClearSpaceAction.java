/*
 * Clears the space at the index held by the popup menu, through that menu's owner, when the action
 * fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSpaceAction implements ActionListener {

  ClearSpaceAction(EntryPopupMenu menu, ReportView cardView) {
    state = menu;
  }

  public final void actionPerformed(ActionEvent event) {
    state.owner.clearSpace(state.index);
  }

  private EntryPopupMenu state;
}

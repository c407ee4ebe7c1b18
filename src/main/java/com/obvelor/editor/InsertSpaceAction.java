/*
 * Inserts a space at the index held by the popup menu, through that menu's owner, when the action
 * fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertSpaceAction implements ActionListener {

  InsertSpaceAction(EntryPopupMenu entry, ReportView view) {
    state = entry;
  }

  public final void actionPerformed(ActionEvent event) {
    state.owner.insertSpace(state.index);
  }

  private EntryPopupMenu state;

}

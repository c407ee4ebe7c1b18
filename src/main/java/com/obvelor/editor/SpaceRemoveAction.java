/*
 * Removes the space for the entry held by the popup menu, through that menu's owner, when the
 * action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpaceRemoveAction implements ActionListener {

  SpaceRemoveAction(EntryPopupMenu info, ReportView view) {
    state = info;
  }

  public final void actionPerformed(ActionEvent event) {
    state.owner.removeSpace(state.entry);
  }

  private EntryPopupMenu state;
}

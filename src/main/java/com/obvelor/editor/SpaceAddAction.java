/*
 * Adds a space at the index held by the popup menu, through that menu's owner, when the action
 * fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpaceAddAction implements ActionListener {

  SpaceAddAction(EntryPopupMenu info, ReportView view) {
    state = info;
  }

  public final void actionPerformed(ActionEvent event) {
    state.owner.addSpace(state.index);
  }

  private EntryPopupMenu state;
}

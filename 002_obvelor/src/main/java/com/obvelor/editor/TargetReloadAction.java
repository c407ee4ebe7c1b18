package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls reloadBookCards, unlike TargetRefreshAction, which calls loadBookCards.
 */
final class TargetReloadAction implements ActionListener {
  
  TargetReloadAction(ReferenceContextMenu menu, CardEditorPanel view) {
    target = menu;
  }

  public final void actionPerformed(ActionEvent event) {
    target.reloadBookCards();
  }

  private ReferenceContextMenu target;
}

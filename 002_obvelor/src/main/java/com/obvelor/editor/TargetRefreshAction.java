package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Asks the reference menu to load its book cards.
 */
final class TargetRefreshAction implements ActionListener {

  TargetRefreshAction(ReferenceContextMenu menu, CardEditorPanel container) {
    target = menu;
  }

  public final void actionPerformed(ActionEvent event) {
    target.loadBookCards();
  }

  private ReferenceContextMenu target;
}

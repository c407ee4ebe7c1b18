package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the reference menu's Add Detail, unlike TargetRefreshAction, which runs Add Reference.
 */
final class TargetReloadAction implements ActionListener {
  
  TargetReloadAction(ReferenceContextMenu menu, CardEditorPanel view) {
    target = menu;
  }

  public final void actionPerformed(ActionEvent event) {
    ReferenceContextMenu.addDetail(target);
  }

  private ReferenceContextMenu target;
}

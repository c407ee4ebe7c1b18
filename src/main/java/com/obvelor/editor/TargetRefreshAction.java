/*
 * Each action event passes the stored ReferenceContextMenu to the static
 * ReferenceContextMenu.addReference method.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the reference menu's Add Reference.
 */
final class TargetRefreshAction implements ActionListener {

  /**
   * The container argument is accepted but not stored.
   */
  TargetRefreshAction(ReferenceContextMenu menu, CardEditorPanel container) {
    target = menu;
  }

  public final void actionPerformed(ActionEvent event) {
    ReferenceContextMenu.addReference(target);
  }

  private ReferenceContextMenu target;
}

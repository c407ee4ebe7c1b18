package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles cross-panel transition events.
 */
final class PanelAddClickAdapter extends MouseAdapter {
  /**
   * Employing dialog.
   */
  private PickerDialog view;
  
  /**
   * Creates a new adapter.
   *
   * @param view  parent dialog
   */
  PanelAddClickAdapter(PickerDialog view) {
    super();
    this.view = view;
  }
  
  /**
   * Clears the selection of the existing list.
   *
   * @param e  mouse event
   */
  @Override
  public final void mousePressed(MouseEvent e) {
    // Runs on press rather than click, so the clearing happens as soon as the mouse button goes down.
    this.view.existingList.clearSelection();
  }
}

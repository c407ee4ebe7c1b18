package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Carries out the action for the close action button
 * in the toolbar.
 */
final class EditActionDelegate implements ActionListener {
  /**
   * Parent popup status panel.
   */
  private ToolbarPanel handler;
  
  /**
   * Creates a new close action.
   * @param d handler for controls that associates view and pop-up
   */
  EditActionDelegate(ToolbarPanel d) {
    this.handler = d;
  }
  
  /**
   * Routes the action to the handler's close.
   * @param e button event
   */
  public final void actionPerformed(ActionEvent e) {
    // The press goes to onClose on the toolbar panel whatever the event source was.
    this.handler.onClose();
  }
}

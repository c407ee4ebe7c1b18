package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Carries out the action for the delete action button
 * in the toolbar.
 */
final class DeleteAction implements ActionListener {
  /**
   * Parent popup status panel.
   */
  private ToolbarPanel handler;
  
  /**
   * Creates a new action.
   * @param d handler for controls that associates view and pop-up
   */
  DeleteAction(ToolbarPanel d) {
    this.handler = d;
  }
  
  /**
   * Routes the action to the handler's detach.
   * @param e button event
   */
  public final void actionPerformed(ActionEvent e) {
    // The press goes to onDetach on the toolbar panel; the event itself is not read.
    this.handler.onDetach();
  }
}

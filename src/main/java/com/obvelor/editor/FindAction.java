package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Carries out a toolbar button action.
 */
final class FindAction implements ActionListener {
  /**
   * Parent popup status panel.
   */
  private ToolbarPanel handler;
  
  /**
   * Creates a new action.
   * @param d handler for controls that associates view and pop-up
   */
  FindAction(ToolbarPanel d) {
    this.handler = d;
  }
  
  /**
   * Routes the action to the handler's attach.
   * @param e button event
   */
  public final void actionPerformed(ActionEvent e) {
    // The press goes to onAttach on the toolbar panel; the event is not read.
    this.handler.onAttach();
  }
}

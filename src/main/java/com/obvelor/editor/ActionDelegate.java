package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Carries out a toolbar button action.
 */
final class ActionDelegate implements ActionListener {
  /**
   * Parent popup status panel.
   */
  private ToolbarPanel handler;
  
  /**
   * Creates a new action.
   * @param d handler for controls that associates view and pop-up
   */
  ActionDelegate(ToolbarPanel d) {
    this.handler = d;
  }
  
  /**
   * Routes the action to the handler.
   * 
   * @param e button event
   */
  public final void actionPerformed(ActionEvent e) {
    // Every press calls onInit on the toolbar panel; the event details are not used.
    this.handler.onInit();
  }
}

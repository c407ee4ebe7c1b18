package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to close button events.
 */
final class CloseAction implements ActionListener {
  /**
   * Parent action window.
   */
  private BaseDialog window;
  
  /**
   * Creates a new close action.
   * 
   * @param w invoking component
   */
  CloseAction(BaseDialog w) {
    this.window = w;
  }
  
  /**
   * Processes the close request.
   * 
   * @param e action event
   */
  public final void actionPerformed(ActionEvent e) {
    // The close button only calls confirmExtra on the dialog; the event is not used.
    this.window.confirmExtra();
  }
}

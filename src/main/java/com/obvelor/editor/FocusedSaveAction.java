/*
 * Refreshes the panel's host, but only while the panel's input area has keyboard focus; otherwise
 * the action does nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FocusedSaveAction extends AbstractAction {

  public final void actionPerformed(ActionEvent event) {
    if (window.inputArea.hasFocus())
      window.host.refresh();
  }

  private TextEditPanel window;
  
  FocusedSaveAction(TextEditPanel window) {
    this.window = window;
  }
}

/*
 * Swing action that calls reloadVersion on the TextEditPanel it was built with, each time it
 * fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ReloadCommandAction extends AbstractAction {
  
  public final void actionPerformed(ActionEvent event) {
    window.reloadVersion();
  }
  
  private TextEditPanel window;

  ReloadCommandAction(TextEditPanel window) {
    this.window = window;
  }
}

/*
 * Each firing calls refresh on the host of the stored TextEditPanel, read at event time rather
 * than at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Saves unconditionally, unlike FocusedSaveAction.
 */
final class SaveCommandAction extends AbstractAction {

  public final void actionPerformed(ActionEvent event) {
    window.host.refresh();
  }

  private TextEditPanel window;

  SaveCommandAction(TextEditPanel window) {
    this.window = window;
  }
}

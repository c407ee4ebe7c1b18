/*
 * Forwards each action event to the static StopwatchPanel.hideTimeEditor, passing the stored
 * dialog's owner, which is read when the event fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the owner's count dialog by passing false.
 */
final class HideDialogAction implements ActionListener {

  private TimeDialog panel;

  /**
   * Only the dialog is kept; host is ignored.
   */
  HideDialogAction(TimeDialog panel, StopwatchPanel host) {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent event) {
    StopwatchPanel.hideTimeEditor(panel.owner, false);
  }

}

/*
 * Forwards each action event to the static StopwatchPanel.hideTimeEditor with the stored dialog's
 * owner, which is read when the event fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the owner's count dialog by passing true.
 */
final class ShowDialogOnAction implements ActionListener {
	
  private TimeDialog panel;

  /**
   * The host argument is not kept.
   */
  ShowDialogOnAction(TimeDialog panel, StopwatchPanel host) {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent event) {
    StopwatchPanel.hideTimeEditor(panel.owner, true);
  }
}

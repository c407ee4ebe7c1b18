/*
 * When fired, calls StopwatchPanel.hideTimeEditor with the dialog's owner and true.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDialogEnableAction implements ActionListener {

  private TimeDialog panel;

  ShowDialogEnableAction(TimeDialog panel, StopwatchPanel host) {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent event) {
    StopwatchPanel.hideTimeEditor(panel.owner, true);
	 }
}

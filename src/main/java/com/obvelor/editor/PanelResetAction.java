/*
 * Calls setTime with two zero arguments on the TimeDialog given at construction, each time the
 * action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelResetAction implements ActionListener {

  private TimeDialog panel;

  PanelResetAction(TimeDialog panel, StopwatchPanel host) {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent event) {
    panel.setTime(0, 0);
  }
}

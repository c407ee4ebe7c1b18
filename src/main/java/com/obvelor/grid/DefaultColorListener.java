package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Action listener for default color checkbox
 */
final class DefaultColorListener implements ActionListener
{
  /** The color options panel */
  private BackgroundOptionsPanel panel;

  /**
   * Construct an action listener for default color button
   * @param	panel	the color options panel
   * @param	root	the root tab
   */
  DefaultColorListener(final BackgroundOptionsPanel panel, final Category root)
  {
    // initialize
    this.panel = panel;
  }

  /**
   * Perform the action
   * @param	event	the ActionEvent
   */
  public final void actionPerformed(final ActionEvent event)
  {
    // toggle color button based on whether default checked
    JCheckBox cb = (JCheckBox)event.getSource();
    // The cast assumes this listener is only registered on a checkbox.
    boolean checked = cb.isSelected();

    // Checked means the default colour is used, so the custom colour button is disabled.
    panel.colorButton.setEnabled(!checked);
  }
}

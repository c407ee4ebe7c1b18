package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for preview with mouse click and keystroke check box
 */
final class PreviewMouseListener implements ActionListener
{
  /** The view option panel */
  private ViewOptionsPanel voPanel = null;

  /**
   * Construct action listener
   * @param	panel	the view option panel
   * @param	category	the root tab
   */
  PreviewMouseListener(final ViewOptionsPanel panel, final Category category)
  {
    // initialize
    voPanel = panel;
  }

  /**
   * Action handler
   * @param	event	the action event
   */
  public final void actionPerformed(final ActionEvent event)
  {
    // The combination combo is enabled exactly when the checkbox is selected; the chosen index is
    // kept while disabled.
    voPanel.previewCombo.setEnabled(voPanel.previewMouseClick.isSelected());
  }
}

package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for highlight specific checkbox
 */
final class EnableDependentListener implements ActionListener
{
  /** The view option panel */
  private ViewOptionsPanel voPanel = null;

  /**
   * Construct action listener
   * @param	panel	the view option panel
   * @param	category	the root tab
   */
  EnableDependentListener(final ViewOptionsPanel panel, final DeckDisplayOptionsDialog category)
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
    // The combo is enabled exactly when the checkbox is selected; the chosen item is kept while
    // disabled.
    voPanel.specificItemCombo.setEnabled(voPanel.highlightSpecific.isSelected());
  }
}

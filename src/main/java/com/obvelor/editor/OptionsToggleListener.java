package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for hide hierarchy checkbox
 */
final class OptionsToggleListener implements ActionListener
{
  /** The view option panel */
  private ViewOptionsPanel voPanel = null;

  /**
   * Construct action listener
   * @param	panel	the view option panel
   * @param	category	the root tab
   */
  OptionsToggleListener(final ViewOptionsPanel panel, final DeckDisplayOptionsDialog category)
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
    // Hiding clears and disables both deck checkboxes. Showing re-enables them but does not
    // restore their earlier selections.
    if (voPanel.hideProjectHierarchy.isSelected())
    {
      voPanel.showDeckTitle.setSelected(false);
      voPanel.showDeckText.setSelected(false);
      voPanel.showDeckTitle.setEnabled(false);
      voPanel.showDeckText.setEnabled(false);
    }
    else
    {
      voPanel.showDeckTitle.setEnabled(true);
      voPanel.showDeckText.setEnabled(true);
    }
  }
}
